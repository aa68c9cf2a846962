/*
 * Supplies the request parameter and the success handling for the class lookup that
 * ClassPickClickListener starts. On success it closes the dialog and clears the selected flag on
 * every class the page holds. It then puts the returned class into the grid adapter's data as the
 * selected entry and refreshes the grid.
 */
package com.ixbezo.washsystem.ui.defective;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class ClassSelectCallback implements BaseDataFragment.ObjectCallback {

    public final ClassPickClickListener outer;
    public final String keyword;

    public ClassSelectCallback(ClassPickClickListener outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword);
    }

    @Override
    public final void onSuccess(Object result) {
        DefectiveClass response = (DefectiveClass) result;
        outer.dialog.dismissDialog();

        DefectiveInputPage page = outer.page;
        // Deselecting the page's classes first keeps the new class the only one marked selected.
        for (DefectiveClass cls : page.classes) {
            cls.setSelected(false);
        }

        BaseQuickAdapter adapter = outer.adapter;
        List data = adapter.getData();
        // When the page holds no classes the new one is appended; otherwise it goes to index 0 so
        // it heads the grid.
        if (StringUtils.isListEmpty(page.classes)) {
            data.add(response);
        } else {
            data.add(0, response);
        }
        response.setSelected(true);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Handles the confirm button of the add-class dialog built by
 * DefectiveInputPage.showAddClassDialog. It reads the class name typed into the dialog's input
 * row. When the name is not blank, it asks the server for a DefectiveClass and passes the keyword,
 * dialog and grid adapter on to ClassSelectCallback.
 */
package com.ixbezo.washsystem.ui.defective;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

public final class ClassPickClickListener implements View.OnClickListener {

    public final DefectiveInputPage page;
    public final DialogBuilder dialog;
    public final BaseQuickAdapter adapter;
    public final BrickLinearLayout.RowViews rowViews;

    public ClassPickClickListener(DefectiveInputPage page, BrickLinearLayout.RowViews rowViews, DialogBuilder dialog, BaseQuickAdapter adapter) {
        this.page = page;
        this.rowViews = rowViews;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Trimming first means input made only of spaces counts as empty, so it shows the prompt
        // instead of sending a request.
        String trimmedText = ActionHandler.getTrimmedText(rowViews.input);
        if (TextUtils.isEmpty(trimmedText)) {
            page.showMessage(R.string.inputDefetiveClass);
        } else {
            // The TypeToken keeps the generic result type available at runtime so the reply can be
            // parsed as BaseObjectDataResult of DefectiveClass.
            page.requestTypedObject(
                    true,
                    new TypeToken<BaseObjectDataResult<DefectiveClass>>() {}.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    new ClassSelectCallback(this, trimmedText));
        }
    }
}

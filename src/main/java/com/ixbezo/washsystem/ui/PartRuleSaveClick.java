/*
 * Saves part-rule quantities from a dialog. A click copies the small, medium and large quantities
 * from the edited rule into the first row of the page's table. It then marks that row selected,
 * refreshes the table and sends the row's submit string. The server message is always shown; on
 * success the optional callback runs before the dialog closes.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.SearchRuleTable1;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.PartRuleItemClickListener2.PartRuleItemRunnable;

import java.util.HashMap;

import app.crypto.CipherUtil;

public final class PartRuleSaveClick implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final PartRuleItemRunnable callback;
    public final SearchRuleTable1 rule;
    public final PartRulePage page;

    public PartRuleSaveClick(final PartRulePage page, SearchRuleTable1 rule, PartRuleItemRunnable callback, final DialogBuilder dialog) {
        this.page = page;
        this.rule = rule;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The first row is changed before the request, so the table shows the new values even if
        // saving fails. table1List must not be empty, or get(0) throws.
        page.table1List.get(0).smallQty = rule.smallQty;
        page.table1List.get(0).mediumQty = rule.mediumQty;
        page.table1List.get(0).largeQty = rule.largeQty;

        page.table1List.get(0).setSelected(true);
        page.table1Adapter.notifyDataSetChanged();

        page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback<BaseResult> (){
            @Override
            public void fillParams(HashMap params) {
                // The submit string is read when the loader asks for params, so it reflects the
                // row as it is at that moment.
                SearchRuleTable1 item = page.table1List.get(0);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.getSumbitString());
            }

            @Override
            public void onResult(BaseResult result) {
                page.showMessage(result.result.message);
                if (result.result.isSuccess()) {
                    // callback may be null; then only the dialog closes.
                    if (callback != null) {
                        callback.run();
                    }
                    dialog.dismissDialog();
                }
            }
        });
    }
}

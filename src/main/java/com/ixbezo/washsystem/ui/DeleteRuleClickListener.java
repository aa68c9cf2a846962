/*
 * On click, builds two text lists from every rule row in RawRuleAdapter and asks the user to
 * confirm in a dialog. The first list holds raw names paired with small usages and becomes part of
 * the dialog message. The second holds raw guids paired with the same usages and is handed,
 * together with the tag and the caller's dialog, to ChemicalPrepareConfirmListener, which runs on
 * the positive button. The negative button is handled by DialogDismissListener5.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.List;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;

public final class DeleteRuleClickListener implements View.OnClickListener {
    public final ChemicalTakeFragment page;
    public final String tag;
    public final RawRuleAdapter adapter;
    public final DialogBuilder dialog;

    public DeleteRuleClickListener(ChemicalTakeFragment chemicalTakeFragment, String str, RawRuleAdapter rawRuleAdapter, DialogBuilder dialogBuilder) {
        this.page = chemicalTakeFragment;
        this.tag = str;
        this.adapter = rawRuleAdapter;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        int emptyCode = ChemicalTakeFragment.emptyCode;
        ChemicalTakeFragment chemicalTakeFragment = this.page;
        List data = this.adapter.getData();
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        // Both buffers are filled in the same pass, so entry i of the shown list matches entry i
        // of the submitted list. The separator is skipped after the last row, so three rules get
        // two separators.
        for (int i = 0; i < data.size(); i++) {
            SearchRuleTable2 table2 = (SearchRuleTable2) data.get(i);
            stringBuffer.append(table2.rawName);
            stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            stringBuffer.append(table2.smallUsage);
            stringBuffer2.append(table2.rawGuid);
            stringBuffer2.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            stringBuffer2.append(table2.smallUsage);
            if (i != data.size() - 1) {
                stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                stringBuffer2.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        final ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(chemicalTakeFragment.hostActivity);
        confirmDialogBuilder.setTitle(2131952707);
        confirmDialogBuilder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, new StringBuilder().append(chemicalTakeFragment.getString(2131953188)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(stringBuffer));
        // Neither the back key nor a touch outside closes this dialog, so the user must pick one
        // of its two buttons.
        confirmDialogBuilder.cancelable = false;
        confirmDialogBuilder.canceledOnTouchOutside = false;
        confirmDialogBuilder.setPositiveText(2131953183);
        confirmDialogBuilder.setNegativeText(2131951879);
        confirmDialogBuilder.onNegative = new DialogDismissListener5();
        DialogBuilder currentDialog = this.dialog;
        String tag = this.tag;
        confirmDialogBuilder.onPositive = new ChemicalPrepareConfirmListener(chemicalTakeFragment, tag, stringBuffer2, currentDialog);
        confirmDialogBuilder.show();
    }
}

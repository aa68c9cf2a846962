/*
 * Handles a click by asking for confirmation before finishing a craft step, shown with a red
 * message. Confirming calls the page's loadBaseResultData with true, a decoded text and a
 * SubmitResultCallback3 that receives this listener, and through it the page, dataHolder and
 * label. Cancelling only dismisses the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class CraftOverConfirmListener implements View.OnClickListener {

    public final CraftOverDetailPageNew page;
    public final DialogBuilder dataHolder;
    public final String label;

    public CraftOverConfirmListener(CraftOverDetailPageNew page, DialogBuilder dataHolder, String label) {
        this.page = page;
        this.dataHolder = dataHolder;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page);
        builder.setTitle(R.string.s_made_complete);
        builder.setPositiveText(R.string.s_confirm);
        builder.setNegativeText(R.string.dialog_cancel);
        builder.setMessage(R.string.craft_finish_tip);
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialog) {
                // This handler does not dismiss the dialog itself; it only starts the load and
                // passes the result to the callback.
                page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitResultCallback3(CraftOverConfirmListener.this));
            }
        };
        // Cancel closes the dialog and nothing is submitted.
        builder.onNegative = new DismissDialogListener();
        // the message shows in red; the dialog builds its views when shown
        builder.show().messageView.setTextColor(page.getResources().getColor(R.color.colorRed));
    }
}

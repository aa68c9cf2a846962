/*
 * On click, shows a delete confirmation for one craft item. Pressing confirm sends a request
 * through the CraftListQuery with a CraftDeleteCallback bound to this listener and the open
 * dialog; pressing abort only dismisses the dialog through DialogDismissAction.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TodoCraftListItem;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;

public final class CraftListConfirmListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final TodoCraftListItem item;
    public final CraftListQuery query;

    public CraftListConfirmListener(DialogBuilder dialog, TodoCraftListItem item, CraftListQuery record) {
        this.query = record;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int category = CraftListQuery.NO_FLAG;
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(query.hostActivity);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.delete_make_sure);
        // Both flags are turned off, so outside touches and cancel attempts are not set to close
        // the dialog, and only its two buttons act on it.
        builder.canceledOnTouchOutside = false;
        builder.cancelable = false;
        builder.setPositiveText(R.string.confirm);
        builder.setNegativeText(R.string.abort);
        builder.onNegative = new DialogDismissAction();
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialogInterface) {
                String decoded = CipherUtil.decodeXorUtf8(new byte[]{});
                // The callback gets this listener, which gives it the item, query and list dialog,
                // plus the ConfirmDialog that was clicked.
                CraftDeleteCallback callback = new CraftDeleteCallback(CraftListConfirmListener.this, dialogInterface);
                // The first argument is true, the request string comes from
                // CipherUtil.decodeXorUtf8, and the response is routed to the CraftDeleteCallback
                // built above.
                query.requestObject(true, decoded, callback);
            }
        };
        builder.show();
    }
}

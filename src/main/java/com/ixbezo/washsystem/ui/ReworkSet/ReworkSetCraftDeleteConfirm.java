/*
 * Confirm-dialog listener that sends one request for a craft. It stores the craft, the craft's
 * position, and the taskNo and remark that ReworkSetDeleteCallback reads when it builds the
 * parameters and handles the reply.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class ReworkSetCraftDeleteConfirm implements ConfirmDialog.ConfirmDialogListener {

    public final ReworkSetActionCallback owner;
    public final ReworkSetCraft craft;
    public final int position;
    public final String taskNo;
    public final String remark;

    public ReworkSetCraftDeleteConfirm(ReworkSetActionCallback owner, ReworkSetCraft craft, int position, String taskNo, String remark) {
        this.owner = owner;
        this.craft = craft;
        this.position = position;
        this.taskNo = taskNo;
        this.remark = remark;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        this.owner.fragment.loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkSetDeleteCallback(this));
        // The dialog is dismissed right after the request is started, so the reply is handled
        // without the dialog on screen.
        dialog.dismiss();
    }
}

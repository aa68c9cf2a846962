/*
 * Handles the positive button of a batch confirmation. It joins the IDs of the held entities into
 * one string, with a decoded separator between neighbours, then passes that string to the
 * fragment's requestObject together with an UnsendSubmitCallback and closes the dialog.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.UnsendEntity;

import java.util.ArrayList;

import dialog.ConfirmDialog;

public final class BatchUnsendConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final DriverUnSendFragment fragment;
    public final ArrayList<UnsendEntity> unsendEntities;

    public BatchUnsendConfirmListener(DriverUnSendFragment driverUnSendFragment, ArrayList<UnsendEntity> arrayList) {
        this.fragment = driverUnSendFragment;
        this.unsendEntities = arrayList;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog confirmDialog) {
        // Join the selected entity ids with a separator
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.unsendEntities.size(); i++) {
            sb.append(this.unsendEntities.get(i).ID);
            // The last index gets no separator, so three entities give id1, sep, id2, sep, id3; an
            // empty list leaves the builder empty.
            if (i != this.unsendEntities.size() - 1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // The builder itself is handed to UnsendSubmitCallback rather than its string, so the
        // callback reads the content whenever it uses it.
        this.fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new UnsendSubmitCallback(this, sb));
        confirmDialog.dismiss();
    }
}

/*
 * Handles the confirm button of a delete-craft dialog. It holds the owner, the rework set, the
 * craft and the identifiers the request needs, and on click starts the request and dismisses the
 * dialog. The anonymous OnObjectCome adapts the activity's callback interface to
 * DeleteCraftCallback: the request map goes to onMapLoaded and the reply goes to onResultReceived.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;
import dialog.ConfirmDialog;

public final class DeleteCraftConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final int position;
    public final String reId;
    public final String taskNo;
    public final ReworkSetCraftOwner owner;
    public final ReworkSet reworkSet;
    public final ReworkSetCraft craft;

    public DeleteCraftConfirmListener(ReworkSetCraftOwner owner, ReworkSet reworkSet, ReworkSetCraft craft, int position, String reId, String taskNo) {
        this.owner = owner;
        this.reworkSet = reworkSet;
        this.craft = craft;
        this.position = position;
        this.reId = reId;
        this.taskNo = taskNo;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        // ReworkSetActivity (BSReturnFragment) requests through loadBaseResultDataCommon; the callback fills the map and handles the result
        final DeleteCraftCallback callback = new DeleteCraftCallback(this);
        owner.activity.loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new com.ixbezo.washsystem.ui.OnObjectCome<com.ixbezo.washsystem.entity.BaseResult>() {
            @Override
            public void onListCome(com.ixbezo.washsystem.entity.BaseResult result) {
                callback.onResultReceived(result);
            }

            @Override
            public void setRequestMap(java.util.Map<String, Object> params) {
                // The cast relies on the activity passing a HashMap, because onMapLoaded accepts
                // only that type.
                callback.onMapLoaded((java.util.HashMap) params);
            }
        });
        // The dialog closes once the request call returns; all handling of the reply is in the
        // callback.
        dialog.dismiss();
    }
}

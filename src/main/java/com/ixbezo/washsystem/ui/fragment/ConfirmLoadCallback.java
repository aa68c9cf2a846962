/*
 * Request callback for a confirm dialog. onMapLoaded adds the owner's index to the outgoing
 * parameter map. onResultReceived closes the dialog on success.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

/** The delete request of DelayedLoadCallback: sends the flow's keyId; a success closes the dialog. */
public final class ConfirmLoadCallback implements ResultCallback<BaseResult> {
    public final DelayedLoadCallback owner;
    public final ConfirmDialog dialog;

    public ConfirmLoadCallback(DelayedLoadCallback owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.index);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        // The result, its inner result and its success flag are all checked. A null or failed
        // reply leaves the dialog open.
        if (result != null && result.result != null && result.result.isSuccess()) {
            dialog.dismiss();
        }
    }
}

/*
 * Supplies the parameters for, and handles the reply to, the status request sent from the rework
 * confirmation dialog. fillParams adds the row's reID and taskNo plus a zero value under three
 * keys. onResult closes the confirmation dialog and reloads the fragment's list only when the
 * reply carries a result with status 1; otherwise it leaves both unchanged.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;

import java.util.HashMap;

public final class ReworkStatusCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final ReworkItemClickListener.StatusConfirmListener listener;
    public final ConfirmDialog confirmDialog;

    public ReworkStatusCallback(ReworkItemClickListener.StatusConfirmListener confirmDialogListener, ConfirmDialog confirmDialog) {
        this.listener = confirmDialogListener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void fillParams(HashMap map) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        ReworkItemClickListener.StatusConfirmListener listener = this.listener;
        map.put(key, listener.reworkSet.reID);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), listener.reworkSet.taskNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
    }

    @Override
    public final void onResult(Object o) {
        BaseResult result = (BaseResult) o;
        // A null reply, a null result entity or any status other than 1 is ignored with no
        // message, and the dialog stays open.
        if (result != null) {
            ResultEntity entity = result.result;
            if (entity != null && entity.status == 1) {
                this.confirmDialog.dismiss();
                this.listener.outer.fragment.loader.refresh();
            }
        }
    }
}

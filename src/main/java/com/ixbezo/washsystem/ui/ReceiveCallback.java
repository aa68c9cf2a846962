package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

import app.base.BaseDataFragment;
import app.util3.UserSession;
import dialog.ConfirmDialog;

public final class ReceiveCallback implements BaseDataFragment.ObjectCallback {
    public final RemoveConfirmListener parent;
    public final ConfirmDialog dialog;

    public ReceiveCallback(RemoveConfirmListener listener, ConfirmDialog confirmDialog) {
        this.parent = listener;
        this.dialog = confirmDialog;
    }

    @Override
    public final void fillParams(HashMap map) {
        UserEntity userOrNotify = UserSession.getUserOrNotify();
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), userOrNotify == null ? 0 : userOrNotify.employeeID);
        String str = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        RemoveConfirmListener listener = this.parent;
        map.put(str, listener.outer.page.selectedId);
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), listener.detail.outNumber);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (((BaseResult) obj).result.isSuccess()) {
            RemoveConfirmListener listener = this.parent;
            listener.adapter.getData().remove(listener.item);
            listener.adapter.notifyDataSetChanged();
            this.dialog.dismiss();
        }
    }
}

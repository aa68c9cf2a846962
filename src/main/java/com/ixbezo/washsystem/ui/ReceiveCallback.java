/*
 * Builds the parameters for receiving one chemical raw item: the user's employee ID, the page's
 * scan code and the item's out number. On a successful result, it removes that item from the
 * adapter, refreshes the list and dismisses the confirm dialog.
 */
package com.ixbezo.washsystem.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

import app.base.BaseDataFragment;
import app.util3.UserSession;
import dialog.ConfirmDialog;

public final class ReceiveCallback implements BaseDataFragment.ObjectCallback {
    public final ChemicalMakePage page;
    public final BaseQuickAdapter adapter;
    public final ChemicalRaw item;
    public final ConfirmDialog dialog;

    public ReceiveCallback(ChemicalMakePage page, BaseQuickAdapter adapter, ChemicalRaw item, ConfirmDialog confirmDialog) {
        this.page = page;
        this.adapter = adapter;
        this.item = item;
        this.dialog = confirmDialog;
    }

    @Override
    public final void fillParams(HashMap map) {
        UserEntity userOrNotify = UserSession.getUserOrNotify();
        // With no user session, 0 is sent as the employee ID and the request still goes ahead.
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), userOrNotify == null ? 0 : userOrNotify.employeeID);
        String str = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        map.put(str, page.scanCode);
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), item.outNumber);
    }

    @Override
    public final void onSuccess(Object obj) {
        // On a failed result nothing changes: the item stays listed and the dialog stays open.
        if (((BaseResult) obj).result.isSuccess()) {
            adapter.getData().remove(item);
            adapter.notifyDataSetChanged();
            this.dialog.dismiss();
        }
    }
}

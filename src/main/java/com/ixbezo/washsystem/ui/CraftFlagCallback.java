package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftTodoItemData;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import java.util.HashMap;

public final class CraftFlagCallback implements ResultCallback<BaseResult> {
    public final TodoItemCallback outer;

    public final ConfirmDialog dialog;

    public CraftFlagCallback(TodoItemCallback outer, ConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public final void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), outer.item.tNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), outer.item.craftFlag == 0 ? 1 : 0);
    }
    @Override
    public final void onResultReceived(BaseResult baseResult) {
        outer.owner.page.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            CraftTodoItemData item = outer.item;
            // The local flag is flipped, the adapter refreshed and the dialog closed only on
            // success, so a failed request leaves the list and the dialog as they were.
            item.craftFlag = item.craftFlag == 0 ? 1 : 0;
            outer.owner.page.mAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
}

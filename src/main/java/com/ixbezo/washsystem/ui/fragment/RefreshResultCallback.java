package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class RefreshResultCallback extends ResponseCallback {
    public final StaffManage$20$a$b itemHolder;

    public RefreshResultCallback(StaffManage$20$a$b itemHolder) {
        super(BaseResult.class);
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onError(Exception ex) {
        itemHolder.outer.outer.outer.showMessage(ex);
    }

    @Override
    public final void onSuccess(Object o) {
        BaseResult baseResult = (BaseResult) o;
        StaffManage$20$a$b listener = itemHolder;
        listener.outer.outer.outer.showMessage(baseResult.result.message);
        if(baseResult.result.isSuccess()) {
            // 从头加载
            listener.outer.outer.outer.dataHolder.reset();
            listener.outer.adapter.notifyDataSetChanged();
            listener.outer.outer.outer.dataHolder.send(true);
        }
    }
}

package com.ixbezo.washsystem.ui;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.ArrayList;

public final class StatusResultCallback extends ResponseCallback {
    public final ArrayList results;
    public final ClientRequestHolder wrapper;

    public StatusResultCallback(ClientRequestHolder subHolder, ArrayList assigns) {
        super(BaseResult.class);
        this.wrapper = subHolder;
        this.results = assigns;
    }

    @Override
    public void onError(Exception e) {
        wrapper.callback.page.showMessage(new Throwable(e).toString());
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResult result = (BaseResult) obj;
        ClientRequestHolder holder = wrapper;
        holder.callback.page.showMessage(result.result.message);
        if (result.result.status == 1) {
            UICommonLogic.resetSelected(results);
            holder.callback.refreshable.refresh();
            holder.callback.dialog.dismissDialog();
        }
    }
}

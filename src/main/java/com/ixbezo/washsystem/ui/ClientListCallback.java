/*
 * Loads the full client list into DefectiveSearchPage, replacing what it held, then runs an
 * optional follow-up. Any other status, or a failure, is shown as a message.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

/**
 * 获取客户列表（全量）的回调。
 * <p>
 * 构造时传入 {@code Runnable callback}，请求成功且 status == 1
 * 时替换页面的客户列表并执行 callback。
 */
public final class ClientListCallback extends ResponseCallback {

    public final DefectiveSearchPage owner;
    public final Runnable callback;

    public ClientListCallback(DefectiveSearchPage owner, Runnable callback) {
        super(AllClientEntity.class);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        AllClientEntity rt = (AllClientEntity) result;
        ResultEntity status = rt.result;
        if (status.status == 1) {
            // Clearing first keeps repeated loads from piling up duplicate clients.
            owner.clients.clear();
            owner.clients.addAll(rt.data.clientList);
            // A null callback is allowed and simply skipped.
            if (callback != null) {
                callback.run();
            }
        } else {
            owner.showMessage(status.message);
        }
    }

    @Override
    public void onFailure(Exception ex) {
        // Failures are turned into text by ViewHelper before they are shown.
        owner.showMessage(ViewHelper.describeException(ex));
    }
}

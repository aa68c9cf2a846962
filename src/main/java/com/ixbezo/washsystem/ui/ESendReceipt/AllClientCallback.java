/*
 * Handles the response of the all-clients request for ESendReceiptPage. On success it appends the
 * returned clients to the page's shared clients list and runs an optional follow-up; otherwise it
 * shows the server message on the page.
 */
package com.ixbezo.washsystem.ui.ESendReceipt;

import callback.ResponseCallback;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

/**
 获取所有客户 结果回调
 */
public final class AllClientCallback extends ResponseCallback<AllClientEntity> {
    private final ESendReceiptPage page;
    private final Runnable onDone;

    public AllClientCallback(ESendReceiptPage page,Runnable onDone) {
        super(AllClientEntity.class);
        this.page = page;
        this.onDone = onDone;
    }

    @Override
    public void onError(Exception e) {
        String description = ViewHelper.describeException(e);
        page.showMessage(description);
    }

    @Override
    public void onSuccess(AllClientEntity response) {
        ResultEntity r = response.result;
        // Status 1 marks success. Clients are appended, not replaced.
        if (r.status == 1) {
            page.clients.addAll(response.data.clientList);
            // onDone is null for the page's own fetches. The chooser dialog passes its own
            // callback here.
            if (onDone != null) onDone.run();
        } else {
            page.showMessage(r.message);
        }
    }
}

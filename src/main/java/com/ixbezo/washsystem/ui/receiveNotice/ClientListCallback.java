/*
 * Handles the response of a client-list request for a PickNoticeManage screen. An error, or a
 * status other than 1, is shown as a message there. Otherwise the screen's selectedTags are
 * replaced with one tag per returned client, and then the optional follow-up runs, so it always
 * sees the new list.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;

import app.error.ViewHelper;
import callback.ResponseCallback;

/**
 * Loads the client list into PickNoticeManage and then runs the follow-up action, if any.
 */
public final class ClientListCallback extends ResponseCallback {

    public final PickNoticeManage manage;
    public final Runnable callback;

    public ClientListCallback(PickNoticeManage manage, Runnable callback) {
        super(AllClientEntity.class);
        this.manage = manage;
        this.callback = callback;
    }

    @Override
    public final void onError(Exception exception) {
        String message = ViewHelper.describeException(exception);
        manage.showMessage(message);
    }

    @Override
    public final void onSuccess(Object response) {
        AllClientEntity entity = (AllClientEntity) response;
        if (entity.result.status == 1) {
            // Clearing first means a repeated load replaces the tags instead of appending
            // duplicates.
            manage.selectedTags.clear();
            for (ClientModel model : entity.data.clientList) {
                manage.selectedTags.add(model.toStringIdTag());
            }
            Runnable done = callback;
            if (done != null) {
                done.run();
            }
        } else {
            manage.showMessage(entity.result.message);
        }
    }
}

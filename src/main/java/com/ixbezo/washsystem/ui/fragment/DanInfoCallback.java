/*
 * Posts a non-null DanInfo result on the default EventBus, where DriverReceivedFragement's onEvent
 * prints it; finish and error do nothing.
 */
package com.ixbezo.washsystem.ui.fragment;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.DanInfo;

import org.greenrobot.eventbus.EventBus;

public final class DanInfoCallback implements HttpRequester.DataCallback {
    @Override
    public final void onFinish() {

    }

    @Override
    public final void onError(Exception e) {

    }

    @Override
    public final void onData(Object result) {
        DanInfo data = (DanInfo) result;
        if (data != null) {
            EventBus.getDefault().post(data);
        }
    }
}

/*
 * Receives the reply of the mode-dependent request started by ConfirmUnsendWithModeListener.
 * Failures and the server message are shown through the fragment. On a successful result, send
 * mode issues a second secure request with the returned data string and passes its reply to
 * ReplyTaskCallback. Otherwise the fragment's data holder is reset, the adapter redrawn and
 * send(true) called on the holder.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;

import java.lang.reflect.Type;

public final class UnsendResultCallback extends ResponseCallback<BaseObjectDataResult<String>> {
    public final DriverUnSendFragment fragment;
    public final boolean sendMode;

    public UnsendResultCallback(DriverUnSendFragment driverUnSendFragment, Type type, boolean z) {
        super(type);
        this.fragment = driverUnSendFragment;
        this.sendMode = z;
    }

    @Override
    public void onFailure(Exception exc) {
        this.fragment.showMessage(exc);
    }

    @Override
    public void onSuccess(BaseObjectDataResult<String> baseObjectDataResult) {
        DriverUnSendFragment driverUnSendFragment = this.fragment;
        // The message is shown before the success check, so it appears for unsuccessful results as
        // well.
        driverUnSendFragment.showMessage(baseObjectDataResult.result.message);
        if (baseObjectDataResult.result.isSuccess()) {
            if (this.sendMode) {
                // The returned data string becomes the raw parameter of the follow-up request.
                String str = baseObjectDataResult.data;
                DriverUnSendFragment driverUnSendFragment2 = this.fragment;
                driverUnSendFragment2.showMessage(driverUnSendFragment2.getString(2131952813));
                HttpRequest newSecure = HttpRequest.newSecure();
                newSecure.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                newSecure.bindLifecycle(this.fragment);
                newSecure.putParamRaw(str, CipherUtil.decodeXorUtf8(new byte[]{}));
                // The follow-up reply is parsed with the same BaseObjectDataResult<String> type
                // and handled by ReplyTaskCallback with the argument 5.
                new RequestHelper<>(newSecure).requestWithLoading(new ReplyTaskCallback(this.fragment, new TypeToken<BaseObjectDataResult<String>>() {
                }.getType(), 5), null, null);
                // Returning here skips the reset below, so send mode never clears or reloads the
                // list itself.
                return;
            }
            // The holder is cleared and the list redrawn before send(true) is called, so old rows
            // are gone from the screen first.
            driverUnSendFragment.dataHolder.reset();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.dataHolder.send(true);
        }
    }
}

/*
 * Follows the same request steps as ConfirmUnsendByIdListener: keyed secure request, lifecycle
 * binding, the entity ID as a raw parameter, and a loading wrapper. The reply is parsed as a
 * BaseObjectDataResult of String and handed to UnsendResultCallback with the sendMode flag. There
 * the flag decides between a follow-up request and a list reload.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import dialog.ConfirmDialog;

public final class ConfirmUnsendWithModeListener implements ConfirmDialog.ConfirmDialogListener {
    public final UnsendEntity entity;
    public final DriverUnSendFragment fragment;
    /**
     * Fixed at construction and forwarded unchanged to UnsendResultCallback.
     */
    public final boolean sendMode;

    public ConfirmUnsendWithModeListener(DriverUnSendFragment driverUnSendFragment, UnsendEntity unsendEntity, boolean z) {
        this.fragment = driverUnSendFragment;
        this.entity = unsendEntity;
        this.sendMode = z;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog confirmDialog) {
        int noFlag = DriverUnSendFragment.NO_FLAG;
        DriverUnSendFragment driverUnSendFragment = this.fragment;
        HttpRequest newSecure = HttpRequest.newSecure();
        newSecure.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        newSecure.bindLifecycle(driverUnSendFragment);
        newSecure.putParamRaw(this.entity.getID(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseObjectDataResult<String> at runtime, which a plain class literal loses to erasure.
        new RequestHelper<>(newSecure).requestWithLoading(new UnsendResultCallback(driverUnSendFragment, new TypeToken<BaseObjectDataResult<String>>() {
        }.getType(), this.sendMode), null, null);
        confirmDialog.dismiss();
    }
}

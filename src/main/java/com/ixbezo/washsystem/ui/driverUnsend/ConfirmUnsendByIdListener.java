/*
 * Sends one secure HTTP request for a single entity once the user confirms. The request is keyed,
 * bound to the fragment's lifecycle and given the entity's ID as a raw parameter. It then runs
 * with a loading indicator, and its result goes to a PageResultCallback built on the fragment.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;

import dialog.ConfirmDialog;

public final class ConfirmUnsendByIdListener implements ConfirmDialog.ConfirmDialogListener {
    public final UnsendEntity entity;
    public final DriverUnSendFragment fragment;

    public ConfirmUnsendByIdListener(DriverUnSendFragment driverUnSendFragment, UnsendEntity unsendEntity) {
        this.fragment = driverUnSendFragment;
        this.entity = unsendEntity;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog confirmDialog) {
        int noFlag = DriverUnSendFragment.NO_FLAG;
        DriverUnSendFragment driverUnSendFragment = this.fragment;
        HttpRequest newSecure = HttpRequest.newSecure();
        newSecure.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        newSecure.bindLifecycle(driverUnSendFragment);
        newSecure.putParamRaw(this.entity.getID(), CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(newSecure).requestWithLoading(new PageResultCallback(driverUnSendFragment), null, null);
        // Dismissal follows right after requestWithLoading returns, without waiting on the
        // PageResultCallback.
        confirmDialog.dismiss();
    }
}

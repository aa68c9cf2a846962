/*
 * Handles the confirm button of a delete dialog for a weight-submit task. It closes the dialog,
 * then builds one request with HttpRequest.newSecure() and binds it to the WeightSubmitImpl's
 * lifecycle. The request carries the task's processGuid with a decoded key, its reply is parsed as
 * the DataResultTypeToken type, and the reply goes to an ItemActionListener built from this
 * listener and 5.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import dialog.ActionDialog;

import app.request.HttpRequest;

import app.crypto.CipherUtil;

import callbacks.ItemActionListener;

public final class DeleteConfirmListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final WeightSubmitImpl impl;

    public DeleteConfirmListener(WeightSubmitImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        WeightSubmitImpl impl = this.impl;
        request.bindLifecycle(impl);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParam(impl.craftTask.processGuid, key);
        request.responseType = new DataResultTypeToken().getType();
        request.callback = new ItemActionListener(this, 5);
        request.execute();
    }
}

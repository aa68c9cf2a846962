/*
 * Handles the confirm action of a make-order dialog. It closes the dialog and builds a secure HTTP
 * request for the model's fromCode, bound to the fragment's lifecycle. It adds the current user
 * id, the device id, the model ID and one fixed parameter, then sends the request with a loading
 * indicator. The reply goes to MakeOrderResponseCallback case 0.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.UserEntity;

public final class MakeOrderConfirmListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final MakeOrderFragment fragment;
    public final MakeOrderModel model;

    public MakeOrderConfirmListener(MakeOrderFragment fragment, MakeOrderModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        // The dialog is dismissed before the request is built, so it is already closed if building
        // or sending throws.
        dialog.dismiss();
        MakeOrderModel model = this.model;
        HttpRequest request = HttpRequest.newSecureFor(model.fromCode);
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        BaseActivityFragment fragment = this.fragment;
        request.bindLifecycle(fragment);
        // The request id is read before sending and passed to the callback, whose error path hands
        // it to dismissLoading.
        String requestId = request.requestId;
        UserEntity user = UserSession.getCurrentUser();
        // With no user session an empty user id is sent instead of failing.
        request.putParamRaw(
                user == null ? "" : user.userId,
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
        request.putParamRaw(
                DeviceInfo2.getDeviceId(fragment.hostActivity),
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
        request.putParamRaw(
                String.valueOf(model.ID),
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
        request.putParamRaw(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                CipherUtil.decodeXorUtf8(new byte[]{})
        );

        new RequestHelper<>(request).requestWithLoading(new MakeOrderResponseCallback(this, requestId), fragment, null);
    }
}

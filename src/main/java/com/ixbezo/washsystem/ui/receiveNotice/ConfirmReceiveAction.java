/*
 * Dialog action that closes its dialog and then sends the receive request for one notice. It
 * builds a secure HttpRequest and binds it to the screen's lifecycle. It passes the request and
 * the notice's pickGuid to a_2.d, then runs the call with a loading indicator and hands the
 * response to a PageCallback built from this action.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.PickNoticeItem;
import com.ixbezo.washsystem.ui.PageCallback;

import dialog.ActionDialog;
import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import provider.ContextProvider;

/**
 * Submits the receive request for the notice.
 */
public final class ConfirmReceiveAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final PickNoticeItem notice;
    public final PickNoticeManage manage;

    public ConfirmReceiveAction(PickNoticeManage manage, PickNoticeItem notice) {
        this.manage = manage;
        this.notice = notice;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        BaseDataFragment fragment = manage;
        request.bindLifecycle(fragment);
        androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}),
                        notice.pickGuid, request)
                .requestWithLoading(new PageCallback(this), (ContextProvider) fragment.getcontext(), null);
    }
}

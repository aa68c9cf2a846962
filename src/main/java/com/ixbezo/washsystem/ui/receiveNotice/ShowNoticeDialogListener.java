/*
 * Click handler that opens an ActionDialog for one notice on the screen's host activity. The
 * message is built from the client name, add time and notice info, joined with separators, and
 * passed through a_2.g. The skin comes from the screen's context. Two actions are added: a
 * DismissAction that only closes the dialog, and a ConfirmReceiveAction that sends the receive
 * request for this notice.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import android.view.View;

import dialog.ActionDialog;
import app.crypto.CipherUtil;
import theme.ThemeHelper;

import com.ixbezo.washsystem.entity.PickNoticeItem;

public final class ShowNoticeDialogListener implements View.OnClickListener {

    public final PickNoticeManage manage;
    public final PickNoticeItem notice;

    public ShowNoticeDialogListener(PickNoticeManage manage, PickNoticeItem notice) {
        this.manage = manage;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        ActionDialog.ActionDialogBuilder dialog = new ActionDialog.ActionDialogBuilder(manage.hostActivity);
        dialog.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder headline = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(notice.clientName).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(notice.addTime).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(notice.noticeInfo);
        dialog.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, headline);
        dialog.skinManager = ThemeHelper.getSkinManager(manage.getcontext());
        dialog.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissAction());
        dialog.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new ConfirmReceiveAction(manage, notice));
        dialog.create().show();
    }
}

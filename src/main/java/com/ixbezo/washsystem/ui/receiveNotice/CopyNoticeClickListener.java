/*
 * Click handler that puts the notice's noticeInfo on the system clipboard as plain text and then
 * shows a short toast. The clipboard is fetched from the screen's activity on every click rather
 * than kept.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.PickNoticeItem;

/**
 * Copies the notice content to the system clipboard and shows feedback.
 */
public final class CopyNoticeClickListener implements View.OnClickListener {
    public final PickNoticeManage manage;
    public final PickNoticeItem notice;

    public CopyNoticeClickListener(PickNoticeManage manage, PickNoticeItem notice) {
        this.manage = manage;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        StringUtils.getClipboard(manage.getActivity()).setPrimaryClip(ClipData.newPlainText(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                notice.noticeInfo
        ));
        Toast.makeText(
                manage.getcontext(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                Toast.LENGTH_SHORT
        ).show();
    }
}

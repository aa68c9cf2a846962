/*
 * Click handler for a notice row's button. It reads the item at the captured position from the
 * adapter and ignores the click for a non-released item with a non-zero delFlag. Otherwise it
 * shows a centred dialog whose rows hold the client name and notice info, and whose title depends
 * on whether the item is released. The two-button row first gets a dismiss listener on all
 * buttons; the right button then gets the title as its text and a NoticeSendClickListener carrying
 * the item and the release flag.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypto.CipherUtil;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PickNoticeItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * 点击公告弹出详情弹窗
 */
public final class ReceiveDialogClickListener implements View.OnClickListener {

    public final ReceNoticeManage.NoticeAdapter owner;
    public final int position;

    public ReceiveDialogClickListener(ReceNoticeManage.NoticeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReceNoticeManage manage = owner.manage;
        PickNoticeItem item = manage.noticeAdapter.getData().get(position);
        boolean isReleased = item.pickState == 0;
        // This is the same rule the adapter uses to hide the button, so a click reaching here for
        // such an item does nothing.
        if (!isReleased && item.delFlag != 0) {
            return;
        }

        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout content = (BrickLinearLayout) LayoutInflater.from(manage.getcontext())
                .inflate(R.layout.item_recevie_notice, null);
        LinearLayout border = content.findViewById(R.id.ll_layout);
        LinearLayout layout = content.findViewById(R.id.ll_layout_out);
        TextView title = content.findViewById(R.id.tv_title);
        ReceNoticeManage.fillRowTexts(border, new String[]{}, true);
        ReceNoticeManage.fillRowTexts(layout, new String[]{
                item.clientName,
                item.noticeInfo
        }, false);

        String dialogTitle = isReleased
                ? CipherUtil.decodeXorUtf8(new byte[]{-99, -104, -32, -55, -59, -4, -43, -2, -18, -87, -26, -55})
                : CipherUtil.decodeXorUtf8(new byte[]{-100, -85, -22, -56, -1, -40, -43, -2, -18, -87, -26, -55});
        title.setText(dialogTitle);

        BrickLinearLayout.ButtonRowViews buttons = content.addTwoButtonRow();
        buttons.setAllClickListeners(new DismissDialogClickListener(dialog));
        buttons.setRightText(dialogTitle, new NoticeSendClickListener(manage, dialog, dialogTitle, item, isReleased));

        dialog.contentView = content;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
        params.windowAnimations = R.style.Dialog_BottomBouncy_Animation;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(manage.getcontext(), null, false);
    }
}

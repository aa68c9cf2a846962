/*
 * The send variant of ReceiveFragement: it swaps the query endpoint, reports true from
 * getIsReceive and titles the screen with the send string. If the stored user allows the PDF view,
 * it also adds a right-hand title action that opens the "/sendsave/esendreceipt" route through
 * ARouter, passing the same escaped label as the "name" extra.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.util.SPUtil;

public class SendFragement extends ReceiveFragement {
	@Override
	public String getQueryMethod(){
		return "SendCalendar_2021";
	}
	@Override
	public boolean getIsReceive(){
		return true;
	}

	@Override
	public void initWidget(View view) {
        ctbTitle.setCenterText(getString(R.string.send));
        UserEntity entity = SPUtil.getUserSafely();
        // With no stored user, or with showPdfView false, only the title is set.
        if (entity==null || !entity.showPdfView())return;
        ctbTitle.setRightText("\u7535\u5b50\u9001\u8d27\u5355")
                .setRightTextVisible(true)
                .setRightTextAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/sendsave/esendreceipt")
                                .withString("name","\u7535\u5b50\u9001\u8d27\u5355")
                                .navigation(getActivity());
                    }
                });
	}
}

package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;

import app.crypto.CipherUtil;
import route.RouteHelper;
import router.Router;

public final class ConfirmClickListener2 implements android.view.View.OnClickListener {
  public final MakeProcess process;

  public ConfirmClickListener2(MakeProcess makeProcess) {this.process = makeProcess;}

  @Override
  public final void onClick(View v) {
    Router router = Router.getInstance();
    Postcard postcard = RouteHelper.buildRoute(new byte[] {}, router);
    postcard
        .withString(
            CipherUtil.decodeXorUtf8(new byte[] {}),
             process.getString(2131952781))
        .withString(
             CipherUtil.decodeXorUtf8(new byte[] {}),
             process.getString(2131952545))
        .withString(
             CipherUtil.decodeXorUtf8(new byte[] {}),
             process.taskInfo.getTaskNo())
        .navigation();
  }
}

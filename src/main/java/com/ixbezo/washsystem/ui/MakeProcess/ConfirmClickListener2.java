/*
 * Click handler that opens another screen through the ARouter navigator. It passes two string
 * resources and the current task number as string extras.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;

import app.crypto.CipherUtil;
import navigation.RouteBuilder;
import router.RouteNavigator;

public final class ConfirmClickListener2 implements android.view.View.OnClickListener {
  public final MakeProcess process;

  public ConfirmClickListener2(MakeProcess makeProcess) {this.process = makeProcess;}

  @Override
  public final void onClick(View v) {
    RouteNavigator router = RouteNavigator.getInstance();
    // RouteBuilder builds the postcard from the decoded route bytes and the navigator instance.
    Postcard postcard = RouteBuilder.build(new byte[] {}, router);
    // Each withString returns the same postcard, so the three extras add up before navigation()
    // launches the target.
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

package com.ixbezo.washsystem.ui;

import android.app.Dialog;
import android.view.View;

import codec.TextCodec;
import display.HtmlUtil;

public final class SplashConfirmClickListener implements View.OnClickListener {
  public final SplashPage splash;
  public final Dialog dialog;

  public SplashConfirmClickListener(SplashPage splash, Dialog dialog) {
    this.splash = splash;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    HtmlUtil.putBoolean(TextCodec.decode(new byte[]{}), true);
    dialog.dismiss();
    splash.navigateNext();
  }
}

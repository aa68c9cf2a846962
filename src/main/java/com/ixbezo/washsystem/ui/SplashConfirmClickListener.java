/*
 * On confirm, stores true in a boolean preference through ColorResolver, closes the dialog and
 * lets the splash page continue. The flag is written before moving on.
 */
package com.ixbezo.washsystem.ui;

import android.app.Dialog;
import android.view.View;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;

public final class SplashConfirmClickListener implements View.OnClickListener {
  public final SplashPage splash;
  public final Dialog dialog;

  public SplashConfirmClickListener(SplashPage splash, Dialog dialog) {
    this.splash = splash;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    ColorResolver.saveBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
    dialog.dismiss();
    splash.navigateNext();
  }
}

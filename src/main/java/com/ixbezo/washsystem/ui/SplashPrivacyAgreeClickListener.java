/*
 * Agree button for the splash privacy dialog: it stores agreement as a boolean, closes the dialog
 * and lets the page move on.
 */
package com.ixbezo.washsystem.ui;

import android.app.Dialog;
import android.view.View;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;

public final class SplashPrivacyAgreeClickListener implements View.OnClickListener {
    public final SplashPage page;
    public final Dialog dialog;

    public SplashPrivacyAgreeClickListener(final SplashPage page, final Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The flag is written first, so it is already stored when navigateNext runs.
        ColorResolver.saveBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        this.dialog.dismiss();
        this.page.navigateNext();
    }
}

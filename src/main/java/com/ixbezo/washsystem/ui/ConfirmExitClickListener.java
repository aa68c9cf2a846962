/*
 * Confirm action of the splash dialog: it saves a boolean flag as true, closes the dialog and lets
 * the splash page continue through navigateNext.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.imageupload.ColorResolver;
import app.crypto.CipherUtil;

public final class ConfirmExitClickListener implements View.OnClickListener {
    public final SplashPage page;
    public final NoBackDialog dialog;

    public ConfirmExitClickListener(SplashPage page, NoBackDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The flag is written before the dialog closes and navigation starts, so the stored value
        // is set by the time the next step runs.
        ColorResolver.saveBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        dialog.dismiss();
        int defaultIndex = SplashPage.defaultIndex;
        page.navigateNext();
    }
}

/*
 * Dismiss button of the splash bottom sheet: it saves true under a preference key through SPUtil,
 * closes the dialog, and moves the SplashPage on with navigateNext.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.util.SPUtil;

public final class SplashDismissClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        String s = CipherUtil.decodeXorUtf8(new byte[]{});
        boolean flag = true;
        // The flag is saved before the dialog closes and the page navigates.
        SPUtil.putBoolean(s, flag);
        dialog.dismiss();
        int i = SplashPage.defaultIndex;
        splashpage.navigateNext();
    }

    public final NonBackBottomSheetDialog dialog;
    public final SplashPage splashpage;

    public SplashDismissClickListener(SplashPage splashpage1, NonBackBottomSheetDialog nonbackbottomsheetdialog)
    {
        super();
        splashpage = splashpage1;
        dialog = nonbackbottomsheetdialog;
    }
}

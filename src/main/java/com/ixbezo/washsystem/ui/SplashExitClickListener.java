/*
 * On click, closes the splash page's NoBackDialog, which ignores the back key, and then calls
 * finish on the splash page.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class SplashExitClickListener implements View.OnClickListener {
    public final NoBackDialog dialog;
    public final SplashPage page;

    public SplashExitClickListener(SplashPage page, NoBackDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.page.finish();
    }
}

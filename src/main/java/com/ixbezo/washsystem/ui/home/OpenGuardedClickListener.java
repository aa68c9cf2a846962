/*
 * Click listener on QuatatiaPage that calls submitTagInfo unless the stored boolean under
 * PrefKeys.FLAG_KEY is true.
 */
package com.ixbezo.washsystem.ui.home;

import android.view.View;

import app.util3.UserSession;
import prefs.PrefKeys;

public final class OpenGuardedClickListener implements android.view.View.OnClickListener {
    public final QuatatiaPage page;

    public OpenGuardedClickListener(QuatatiaPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // A missing preference counts as false, so by default the click goes through to
        // submitTagInfo.
        if (UserSession.getBoolean2(PrefKeys.FLAG_KEY, false)) {
            return;
        }
        page.submitTagInfo();

    }
}

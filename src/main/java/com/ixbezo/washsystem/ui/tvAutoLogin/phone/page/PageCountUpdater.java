/*
 * Writes a current/total progress pair into the activity's send button, between fixed text pieces.
 * It touches a view, so it must run on the UI thread.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.crypto.CipherUtil;

public final class PageCountUpdater implements Runnable {

    public final PhoneInitActivity activity;
    public final int current;
    public final int total;

    public PageCountUpdater(PhoneInitActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        activity.sendButton.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + current + CipherUtil.decodeXorUtf8(new byte[]{}) + total);
    }
}

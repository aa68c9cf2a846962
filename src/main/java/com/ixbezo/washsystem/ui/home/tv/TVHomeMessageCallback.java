/*
 * Passes the text result of a diagnostics upload to the owning TVHomePage, which shows it as a
 * message.
 */
package com.ixbezo.washsystem.ui.home.tv;

import app.util3.DiagnosticsReporter;

public final class TVHomeMessageCallback implements DiagnosticsReporter.ResultCallback {
    public final TVHomePage page;
    public TVHomeMessageCallback(TVHomePage page) {
        this.page = page;
    }
    @Override
    public final void onResult(String result) {
        page.showMessage(result);
    }
}

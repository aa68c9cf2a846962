/*
 * Handles the reply to TVHomePage's new-version request. An error is turned into readable text and
 * shown. An empty download address shows a message and stops. Otherwise a cancelable dialog opens
 * whose listener, UpdateClickListener, starts the download from that address. onFinish shows a
 * message whatever the outcome.
 */
package com.ixbezo.washsystem.ui.home.tv;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.request.HttpRequester;
import dialog.DialogConfig;
import dialog.DialogHelper;

import android.text.TextUtils;

public final class TVHomeRequestCallback implements HttpRequester.DataCallback {
    public final TVHomePage page;
    public TVHomeRequestCallback(TVHomePage page) { this.page = page; }

    @Override
    public final void onError(Exception e) { page.showMessage(ViewHelper.describeException(e)); }

    @Override
    public final void onData(Object data) {
        String apkUrl = (String) data;
        int defaultCode = TVHomePage.DEFAULT_CODE;
        // The cast matches the StringResultTypeToken used for the request, and TextUtils.isEmpty
        // treats both null and empty as having no address.
        if (TextUtils.isEmpty(apkUrl)) { page.showMessage(CipherUtil.decodeXorUtf8(new byte[]{})); return; }

        DialogConfig config = new DialogConfig();
        config.title = CipherUtil.decodeXorUtf8(new byte[]{});
        config.confirmText = CipherUtil.decodeXorUtf8(new byte[]{});
        config.message = CipherUtil.decodeXorUtf8(new byte[]{});
        config.cancelable = true;
        config.listener = new UpdateClickListener(page, apkUrl);
        DialogHelper.INSTANCE.show(page.getSupportFragmentManager(), config);
    }

    @Override
    public final void onFinish() { page.showMessage(CipherUtil.decodeXorUtf8(new byte[]{})); }
}

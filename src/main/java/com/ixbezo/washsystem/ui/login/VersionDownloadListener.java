/*
 * Builds an update request from the apk address given at construction and starts it on the tap,
 * with the login page as both host activity and callback and the default download path. The
 * confirm dialog is then dismissed through the page's fragment manager, while the download keeps
 * reporting to the page.
 */
package com.ixbezo.washsystem.ui.login;

import android.view.View;

import com.king.app.updater.UpdateConfig;

import app.update.UpdateBuilder;
import dialog.DialogHelper;
import download.DownloadPathProvider;

/** The update dialog's confirm button on the login screen: downloads the new version, reporting to the page. */
public final class VersionDownloadListener implements View.OnClickListener {
    public final LoginPage page;
    public final String apkUrl;

    public VersionDownloadListener(LoginPage page, String apkUrl) {
        this.page = page;
        this.apkUrl = apkUrl;
    }

    @Override
    public final void onClick(View v) {
        UpdateConfig config = new UpdateConfig();
        config.b = apkUrl;
        UpdateBuilder builder = new UpdateBuilder();
        builder.activity = page;
        builder.config = config;
        builder.pathProvider = DownloadPathProvider.getDefault();
        builder.callback = page;
        builder.start();
        DialogHelper.INSTANCE.dismiss(page.getSupportFragmentManager());
    }
}

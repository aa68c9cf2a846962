/*
 * Starts the app update download when the update dialog's button is clicked. It puts the download
 * address into an UpdateConfig and builds an UpdateBuilder with the page, the default download
 * path and a callback. It then starts the builder and dismisses the dialog. For a foreground
 * download, the callback inflates a progress dialog and stores its views on TVHomePage so that
 * TVHomePage.updateProgress can draw into them. The error, finish and cancel paths each dismiss
 * that dialog and show a message.
 */
package com.ixbezo.washsystem.ui.home.tv;

import app.util3.LogHelper;
import app.crypto.CipherUtil;
import dialog.DialogHelper;
import app.update.UpdateBuilder;
import app.upgrade.UpdateCallback;
import download.DownloadPathProvider;

import android.view.LayoutInflater;
import android.view.View;

import com.king.app.updater.UpdateConfig;
import com.ixbezo.washsystem.R;

import java.io.File;

public final class UpdateClickListener implements View.OnClickListener {
    public final TVHomePage page;
    public final String apkUrl;
    public UpdateClickListener(TVHomePage page, String apkUrl) { this.page = page; this.apkUrl = apkUrl; }
    @Override
    public final void onClick(View v) {
        UpdateConfig config = new UpdateConfig();
        config.b = apkUrl;

        UpdateBuilder builder = new UpdateBuilder();
        builder.activity = page;
        builder.config = config;
        builder.pathProvider = DownloadPathProvider.getDefault();
        builder.callback = new UpdateCallback() {
            @Override
            public void onDownloading(boolean background) {
                // A background download needs no dialog, so it only announces that the service
                // started.
                if (background) { page.showMessage(page.getString(R.string.tv_update_service_started)); return; }
                View view = LayoutInflater.from(page).inflate(R.layout.layout_dialog_progress, null);
                // Storing these views on the page is what lets updateProgress draw; until this
                // runs, its null check skips every update.
                page.progressText = view.findViewById(R.id.progress_text);
                page.progressBar = view.findViewById(R.id.progress_bar);
                DialogHelper.INSTANCE.showView(page, view);
            }
            @Override public void onError(Exception e) {
                DialogHelper.INSTANCE.dismiss();
                // Logs the failing address together with the wrapped exception; the user message
                // includes e.getMessage() only when e is non-null.
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), apkUrl + CipherUtil.decodeXorUtf8(new byte[]{}) + new Throwable(e));
                page.showMessage(e != null ? page.getString(R.string.update_error) + CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            @Override
            public void onProgress(long progress, long total, boolean isChange) {
                // Only changed values are forwarded, so repeated ticks at the same progress do not
                // redraw the dialog.
                if (isChange) TVHomePage.updateProgress(page, progress, total);
            }
            @Override public void onFinish(File file) {
                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_success));
            }
            // Passing 0 bytes makes updateProgress show the waiting text before the first real
            // count arrives.
            @Override public void onProgressStart() { TVHomePage.updateProgress(page, 0, 100); }
            @Override public void onCancel() {
                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_cancel));
            }
        };
        builder.start();
        // Closes the dialog held by the page's fragment manager right after the download is
        // started.
        DialogHelper.INSTANCE.dismiss(page.getSupportFragmentManager());
    }
}

/*
 * Starts an app update download from apkUrl when the confirm button is pressed. onClick fills an
 * UpdateConfig and an UpdateBuilder with the page as activity and the default download path. It
 * attaches an UpdateCallback that drives a progress dialog whose text and bar views are stored on
 * the page for TvBarcodePage.updateProgress. Finishing, failing or cancelling dismisses that
 * dialog and shows a message. After start the prompt is dismissed through the page's fragment
 * manager.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.tv.page;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.king.app.updater.UpdateConfig;

import java.io.File;

import app.crypto.CipherUtil;
import app.update.UpdateBuilder;
import app.upgrade.UpdateCallback;
import dialog.DialogHelper;
import download.DownloadPathProvider;

/** The update dialog's confirm button on the TV barcode screen: downloads the new version with a progress dialog. */
public final class UpdateClickListener implements View.OnClickListener {
    public final TvBarcodePage page;
    public final String apkUrl;

    public UpdateClickListener(TvBarcodePage page, String apkUrl) {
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
        builder.callback = new UpdateCallback() {
            @Override
            public void onDownloading(boolean background) {
                // A background download only shows a notice, and the progress dialog is not built.
                if (background) { page.showMessage(page.getString(R.string.tv_update_service_started)); return; }
                View view = LayoutInflater.from(page).inflate(R.layout.layout_dialog_progress, null);
                // The views are stored on the page before the dialog is shown, so updateProgress
                // can write to them.
                page.progressText = view.findViewById(R.id.progress_text);
                page.progressBar = view.findViewById(R.id.progress_bar);
                DialogHelper.INSTANCE.showView(page, view);
            }
            @Override public void onError(Exception e) {
                DialogHelper.INSTANCE.dismiss();
                // With an exception the message is the update_error text, a decoded separator and
                // the exception message; without one only a decoded string is shown.
                page.showMessage(e != null ? page.getString(R.string.update_error) + CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            @Override
            public void onProgress(long progress, long total, boolean isChange) {
                // Progress is redrawn only when the callback reports a change.
                if (isChange) TvBarcodePage.updateProgress(page, progress, total);
            }
            @Override public void onFinish(File file) {
                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_success));
            }
            // Resets the display to 0 of 100 before any real totals arrive.
            @Override public void onProgressStart() { TvBarcodePage.updateProgress(page, 0, 100); }
            @Override public void onCancel() {
                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_cancel));
            }
        };
        builder.start();
        // The download is started first, and then the prompt is closed through the fragment
        // manager.
        DialogHelper.INSTANCE.dismiss(page.getSupportFragmentManager());
    }
}

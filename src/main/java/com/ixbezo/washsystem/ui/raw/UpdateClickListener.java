/*
 * Click handler that downloads an APK from a given URL and reports progress and outcome on the
 * factory management page. onClick sets up an UpdateBuilder with the page's activity, a default
 * path provider and an anonymous callback, starts it, and dismisses a dialog through the page's
 * fragment manager. The callback shows a progress view for a fresh download and closes the shared
 * DialogHelper dialog with a message on cancel, finish or error.
 */
package com.ixbezo.washsystem.ui.raw;

import app.upgrade.UpdateCallback;
import download.DownloadPathProvider;
import dialog.DialogHelper;
import app.update.UpdateBuilder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.app.updater.UpdateConfig;
import com.ixbezo.washsystem.R;

import java.io.File;

public final class UpdateClickListener implements View.OnClickListener {

    public final FactoryManagePage page;
    public final String apkUrl;

    public UpdateClickListener(FactoryManagePage page, String url) {
        this.page = page;
        this.apkUrl = url;
    }

    @Override
    public final void onClick(View view) {

        UpdateConfig config = new UpdateConfig();
        config.b = apkUrl;

        Activity activity = page.getcontext();
        UpdateBuilder builder = new UpdateBuilder();
        builder.activity = activity;
        builder.config = config;
        builder.pathProvider = DownloadPathProvider.createDefault();

        builder.callback = new UpdateCallback() {

            @Override
            public void onProgressStart() {

                // Resets the progress display to 0 of 100 before the real sizes are known.
                FactoryManagePage.updateProgress(page, 0L, 100L);

            }

            @Override
            public void onProgress(long progress, long max, boolean inUi) {

                // Updates with inUi false are ignored, so only updates flagged inUi reach the
                // page.
                if (inUi) {
                    FactoryManagePage.updateProgress(page, progress, max);

                }

            }

            @Override
            public void onCancel() {

                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_download_cancel));

            }

            @Override
            public void onDownloading(boolean isCache) {

                // A cached file shows only a message and no progress view. Otherwise the inflated
                // text and bar are stored on the page before the view is shown, so they are in
                // place before updateProgress receives the page.
                if (isCache) {
                    page.showMessage(page.getString(R.string.update_using_cache));

                } else {
                    View view = LayoutInflater.from(page.getcontext())
                            .inflate(R.layout.dialog_progress, null);

                    page.progressText = (TextView) view.findViewById(R.id.textProgress);
                    page.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

                    DialogHelper.INSTANCE.showView(page.getcontext(), view);
                }

            }

            @Override
            public void onFinish(File file) {

                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_download_compltete));

            }

            @Override
            public void onError(Exception e) {

                DialogHelper.INSTANCE.dismiss();
                page.showMessage(page.getString(R.string.update_download_faieled));

            }

        };

        builder.start();
        // This call passes the page's fragment manager, unlike the no-argument dismiss used in the
        // callbacks.
        DialogHelper.INSTANCE.dismiss(page.getSupportFragmentManager());
    }

}

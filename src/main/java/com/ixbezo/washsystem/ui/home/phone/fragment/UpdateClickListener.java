/*
 * Starts an app update download from the URL given at construction and reports its progress in the
 * settings tab. A click builds an UpdateConfig holding the URL and hands it to UpdateBuilder
 * together with the tab's context, the shared HttpManager and a callback. It then starts the
 * builder and dismisses the current dialog. The callback shares the tab's progressText and
 * progressBar fields: onDownloading with false inflates a progress layout and stores its views
 * there, and onProgressStart and onProgress push values into them through updateProgress.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.update.UpdateBuilder;
import app.upgrade.UpdateCallback;
import app.update.http.HttpManager;
import app.util3.LogHelper;
import dialog.DialogHelper;
import com.king.app.updater.UpdateConfig;

import java.io.File;

public final class UpdateClickListener implements View.OnClickListener {
    public final SettingFragmentTab tab;
    public final String url;

    public UpdateClickListener(SettingFragmentTab tab, String url) {
        this.tab = tab;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        UpdateConfig config = new UpdateConfig();
        config.b = url;

        UpdateBuilder builder = new UpdateBuilder();
        builder.context = tab.getcontext();
        builder.config = config;
        builder.httpManager = HttpManager.getInstance();
        builder.callback = new UpdateCallback() {
            @Override
            public void onDownloading(boolean isDownloading) {
                // Only the false branch creates the progress dialog and assigns tab.progressText
                // and tab.progressBar, which updateProgress then fills.
                if (isDownloading) {
                    tab.showMessage(tab.getString(2131952204));
                } else {
                    View view = LayoutInflater.from(tab.getcontext()).inflate(2131558567, null);
                    tab.progressText = (TextView) view.findViewById(2131363551);
                    tab.progressBar = (ProgressBar) view.findViewById(2131363039);
                    DialogHelper.INSTANCE.showView(tab.getcontext(), view);
                }
            }

            @Override
            public void onProgressStart() {
                // A new download starts the display at 0 of 100.
                SettingFragmentTab.updateProgress(tab, 0L, 100L);
            }

            @Override
            public void onProgress(long current, long total, boolean updateBar) {
                // Each progress report carries a flag; when it is false the display is left
                // unchanged.
                if (updateBar)
                    SettingFragmentTab.updateProgress(tab, current, total);

            }

            @Override
            public void onFinish(File apkFile) {
                // Finish, cancel and error each dismiss the progress dialog before showing their
                // own message.
                DialogHelper.INSTANCE.dismiss();

                tab.showMessage(tab.getString(2131952205));
            }

            @Override
            public void onCancel() {
                DialogHelper.INSTANCE.dismiss();
                tab.showMessage(tab.getString(2131952207));
            }

            @Override
            public void onError(Exception e) {
                DialogHelper.INSTANCE.dismiss();
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), url + CipherUtil.decodeXorUtf8(new byte[]{}) + new Throwable(e));
                // A null exception takes the second string alone, so e.getMessage() is never
                // called on null.
                tab.showMessage((e != null ? tab.getString(2131952206) + CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{})));

            }
        };
        builder.start();
        // This dismissal runs as soon as start returns, without waiting for any callback.
        DialogHelper.INSTANCE.dismiss(tab.getParentFragmentManager());
    }
}

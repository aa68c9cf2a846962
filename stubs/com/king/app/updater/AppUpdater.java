// Stand-in for the unserved library com.king.app (app updater): downloads the APK at a URL on a worker thread, reports to its callback on the main thread, then installs it.
package com.king.app.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.king.app.updater.util.AppUtils;

import java.io.File;

public class AppUpdater {
    private final Context context;
    private final UpdateConfig config;
    private OkHttpManager httpManager;
    private UpdateCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AppUpdater(Context context, UpdateConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public AppUpdater setHttpManager(OkHttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The library runs the download in a service that shows progress notifications; here a plain
     * worker thread downloads with no notification, and onDownloading always reports false.
     */
    public void start() {
        final String url = config.b;
        if (url == null || url.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(new IllegalArgumentException("no url"));
                }
            });
            return;
        }
        final OkHttpManager manager = httpManager != null ? httpManager : OkHttpManager.getInstance();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains("?")) name = context.getPackageName() + ".apk";
        final File file = new File(dir, name);
        if (callback != null) callback.onDownloading(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.download(url, file, new OkHttpManager.DownloadListener() {
                    private int lastPercent = -1;

                    @Override
                    public void onStart(final String url) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onStart(url);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final long progress, final long total) {
                        int percent = total > 0 ? (int) (progress * 100 / total) : -1;
                        final boolean changed = percent != lastPercent;
                        lastPercent = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onProgress(progress, total, changed);
                            }
                        });
                    }

                    @Override
                    public void onFinish(final File file) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onFinish(file);
                                // The APK is installed after every finished download, while the
                                // library's config lets automatic installation be turned off.
                                AppUtils.installApk(context, file, AppUtils.getFileProviderAuthority(context));
                            }
                        });
                    }

                    @Override
                    public void onError(final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onError(e);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onCancel();
                            }
                        });
                    }
                });
            }
        }, "AppUpdater").start();
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    public static class Builder {
        private final UpdateConfig config = new UpdateConfig();

        public Builder setUrl(String url) {
            config.b = url;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, config);
        }
    }
}

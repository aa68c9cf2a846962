/*
 * Runs one OkHttp APK download and holds the state that DownloadCallback reads back through the
 * static helpers: the context, the current call and the canceled flag. start enqueues the request.
 * cancel sets the flag before cancelling the call, so the callback treats the resulting failure as
 * a cancel.
 */
package com.ixbezo.washsystem.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ResumeApkDownloader {

    public final Context context;
    public Call call;
    public final OkHttpClient client;
    public boolean canceled;

    public ResumeApkDownloader(Context context, OkHttpClient client) {
        // Keeps the application context, so the downloader holds no activity.
        this.context = context.getApplicationContext();
        this.client = client;
    }

    public static boolean isCanceled(ResumeApkDownloader downloader) {
        return downloader.canceled;
    }

    public static void runOnMain(ResumeApkDownloader downloader, Runnable runnable) {
        downloader.postToMain(runnable);
    }

    public static Context getContext(ResumeApkDownloader downloader) {
        return downloader.context;
    }

    /**
     * onDownloading and onStart run on the caller's thread before the request is enqueued, and any
     * existing file is deleted first.
     */
    public void start(String url, File apkFile, UpdateCallback callback) {
        callback.onDownloading(false);
        callback.onStart(url);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        Request.Builder builder = new Request.Builder().url(url);

        call = client.newCall(builder.build());
        call.enqueue(new DownloadCallback(this, callback, apkFile));
    }

    public void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public final void postToMain(Runnable runnable) {
        // Each runnable is queued on the main looper, so callbacks run on the UI thread in the
        // order posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}

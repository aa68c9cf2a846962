/*
 * Starts an app-update download: it picks a context, the download address, an HTTP client and a
 * target file, reports the start to the callback, then queues an asynchronous OkHttp call whose
 * DownloadCallback writes the body to the file.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import com.king.app.updater.UpdateConfig;

import java.io.File;

import app.download.DownloadCallback;
import app.download.DownloadHelper;
import app.update.http.HttpManager;
import app.upgrade.UpdateCallback;
import download.DownloadPathProvider;
import okhttp3.Request;

/**
 * Downloads the APK at config's address and, once it is written, opens the installer
 * (DownloadCallback -> OpenFileTask -> InstallIntents).
 */
public final class UpdateBuilder {
    public Context context;
    public Activity activity;
    public UpdateConfig config;
    public HttpManager httpManager;
    public DownloadPathProvider pathProvider;
    public UpdateCallback callback;

    public void start() {
        // An explicit context wins, and the activity is the fallback.
        Context ctx = context != null ? context : activity;
        String url = config != null ? config.b : null;
        // Without an address, the callback, if there is one, gets an IllegalArgumentException and
        // nothing is downloaded.
        if (url == null || url.isEmpty()) {
            if (callback != null) callback.onError(new IllegalArgumentException("url"));
            return;
        }
        // An injected client and path provider take precedence; otherwise the process-wide client
        // and the default paths are used.
        HttpManager http = httpManager != null ? httpManager : HttpManager.getInstance();
        DownloadPathProvider paths = pathProvider != null ? pathProvider : DownloadPathProvider.getDefault();
        File file = paths.getFile(ctx, url);
        if (callback != null) {
            // Reported before the call is queued, so the listener hears of the start before any
            // bytes arrive.
            callback.onDownloading(false);
            callback.onProgressStart();
        }
        DownloadHelper helper = new DownloadHelper(ctx, http.client);
        // enqueue returns at once, and the response is handled on OkHttp's own thread.
        http.client.newCall(new Request.Builder().url(url).build())
                .enqueue(new DownloadCallback(helper, callback, file));
    }
}

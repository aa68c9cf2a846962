/*
 * Keeps the application Context and an OkHttpClient for downloads, and moves callbacks onto the
 * main thread.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public final class DownloadHelper {

    public final Context context;
    public final OkHttpClient callback;

    public DownloadHelper(Context context, OkHttpClient client){
        // Stores the application context rather than the caller's, so a passed-in Activity is not
        // retained; OpenFileTask later starts the install screen from it.
        this.context = context.getApplicationContext();
        callback = client;
    }
    /**
     * 把任务投递到主线程执行。
     */
    public static void postToMain(DownloadHelper ignored, Runnable task){
        // A Handler bound to the main Looper is created per call; post only queues the task, so
        // the OkHttp thread is not blocked.
        new Handler(Looper.getMainLooper()).post(task);
    }

}

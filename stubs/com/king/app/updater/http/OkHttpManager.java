// Stand-in for the unserved library com.king.app (app updater): downloads a file with OkHttp and reports its progress.
package com.king.app.updater.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpManager {
    public interface DownloadListener {
        void onStart(String url);

        void onProgress(long progress, long total);

        void onFinish(File file);

        void onError(Exception e);

        void onCancel();
    }

    private static OkHttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private volatile Call call;
    private volatile boolean canceled;

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) instance = new OkHttpManager();
        return instance;
    }

    /** Downloads url into file on the calling thread. */
    public void download(String url, File file, DownloadListener listener) {
        canceled = false;
        listener.onStart(url);
        try {
            call = client.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (canceled) {
                            listener.onCancel();
                            return;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        listener.onProgress(done, total);
                    }
                }
            }
            listener.onFinish(file);
        } catch (Exception e) {
            if (canceled) listener.onCancel();
            else listener.onError(e);
        }
    }

    public void cancel() {
        canceled = true;
        Call running = call;
        if (running != null) running.cancel();
    }
}

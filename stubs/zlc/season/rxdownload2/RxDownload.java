// Stand-in for the unserved library zlc.season.rxdownload2: downloads a URL into the save folder, emitting its progress, once the upstream says permission is granted.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private final Context context;
    private String defaultSavePath;
    private int maxThread = 3;
    private int maxRetryCount = 3;

    private RxDownload(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RxDownload getInstance(Context context) {
        // Each call here builds a new instance with default settings. The library's getInstance
        // returns one shared instance, so options set through an earlier call are not carried over
        // here.
        return new RxDownload(context);
    }

    public RxDownload defaultSavePath(String path) {
        defaultSavePath = path;
        return this;
    }

    /** The stand-in downloads on one thread; the count is kept. */
    public RxDownload maxThread(int count) {
        maxThread = count;
        return this;
    }

    public RxDownload maxRetryCount(int count) {
        maxRetryCount = count;
        return this;
    }

    /** The file a URL is saved to. */
    public File[] getRealFiles(String url) {
        return new File[]{fileFor(url)};
    }

    private File fileFor(String url) {
        String dir = defaultSavePath != null ? defaultSavePath : context.getCacheDir().getPath();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        return new File(dir, name);
    }

    /** Downloads url when the upstream emits true; a false fails with SecurityException. */
    public <Upstream> ObservableTransformer<Upstream, DownloadStatus> transform(final String url) {
        return new ObservableTransformer<Upstream, DownloadStatus>() {
            @Override
            public ObservableSource<DownloadStatus> apply(Observable<Upstream> upstream) {
                return upstream.flatMap(new Function<Upstream, ObservableSource<DownloadStatus>>() {
                    @Override
                    public ObservableSource<DownloadStatus> apply(Upstream granted) {
                        if (granted instanceof Boolean && !(Boolean) granted) {
                            return Observable.error(new SecurityException("No permission to write the download"));
                        }
                        return download(url);
                    }
                });
            }
        };
    }

    private Observable<DownloadStatus> download(final String url) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                IOException last = null;
                for (int attempt = 0; attempt <= maxRetryCount && !emitter.isDisposed(); attempt++) {
                    try {
                        fetch(url, emitter);
                        emitter.onComplete();
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                if (last != null) emitter.tryOnError(last);
            }
        });
    }

    private void fetch(String url, ObservableEmitter<DownloadStatus> emitter) throws IOException {
        File file = fileFor(url);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            long total = connection.getContentLengthLong();
            // FileOutputStream truncates the file on open, so each attempt, retries included,
            // starts again from byte zero. The library instead resumes a partial download where it
            // stopped.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                emitter.onNext(new DownloadStatus(0, total));
                while ((read = in.read(buffer)) != -1) {
                    if (emitter.isDisposed()) return;
                    out.write(buffer, 0, read);
                    done += read;
                    emitter.onNext(new DownloadStatus(done, total > 0 ? total : done));
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}

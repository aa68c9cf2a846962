package app.upgrade;

import java.io.File;

/** Hears how the download of an app update goes. */
public interface UpdateCallback {
    void onDownloading(boolean isDownloading);

    void onProgressStart();

    void onProgress(long progress, long total, boolean isChanged);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}

/*
 * Carries one progress snapshot from the download thread to the main thread and hands it to
 * UpdateCallback.onProgress.
 */
package app.download;

import app.upgrade.UpdateCallback;

public final class DownloadProgressTask implements Runnable {

    public final UpdateCallback callback;
    public final long downloaded;
    public final long total;

    public DownloadProgressTask(UpdateCallback callback, long downloaded, long total){
        this.callback = callback;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        // The values are final, so each posted task reports the count captured when it was
        // created, even if the download has moved on.
        callback.onProgress(downloaded, total, true);
    }
}

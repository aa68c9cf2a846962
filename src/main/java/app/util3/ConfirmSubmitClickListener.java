/*
 * Runs on a worker thread and fetches the remote file with a call that returns the finished file.
 * It then posts the follow-up to the main thread, where the file's name, address and size are
 * saved, the loading indicator is hidden and the file is opened. A failed download is logged, and
 * on the main thread the indicator is hidden and a short toast is shown.
 */
package app.util3;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;

import app.crypto.CipherUtil;
import app.net.NetUtils;

/** Downloads a remote file off the main thread, then records and opens it on the main thread. */
public final class ConfirmSubmitClickListener implements Runnable {
    /**
     * Used only for the download itself; all UI work goes through activityRef so that a closed
     * screen is not touched.
     */
    public final Activity activity;
    public final String remoteUrl;
    public final String fileName;
    public final WeakReference<Activity> activityRef;
    public final String mimeType;

    public ConfirmSubmitClickListener(Activity activity, String remoteUrl, String fileName, WeakReference<Activity> activityRef, String mimeType) {
        this.activity = activity;
        this.remoteUrl = remoteUrl;
        this.fileName = fileName;
        this.activityRef = activityRef;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        try {
            // The file comes back from this call, so the download is complete before anything is
            // posted.
            final File file = MediaUtils.downloadFile(activity, remoteUrl, fileName);
            NetUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Activity host = activityRef.get();
                    // Skips all follow-up when the screen is gone or closing, and the downloaded
                    // file then stays unrecorded.
                    if (host == null || host.isFinishing()) {
                        return;
                    }
                    MediaUtils.saveFileInfo(host, fileName, remoteUrl, file.length());
                    MediaUtils.hideLoading(host, CipherUtil.decodeXorUtf8(new byte[]{}));
                    MediaUtils.openFile(host, file, mimeType);
                }
            });
        } catch (Exception e) {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), e);
            NetUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Activity host = activityRef.get();
                    // The error path checks only that the screen still exists, not whether it is
                    // finishing.
                    if (host == null) {
                        return;
                    }
                    MediaUtils.hideLoading(host, CipherUtil.decodeXorUtf8(new byte[]{}));
                    Toast.makeText(host, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

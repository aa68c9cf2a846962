/*
 * Downloads a file from the URL and then posts the UI follow-up to the main handler. The context
 * is held weakly, so the task does not keep it alive while the download runs. If the context is
 * still present, the file's name, URL and size are recorded and ClearListCallback opens the file;
 * otherwise a FileWriteTask is posted. A failure in the download or in recording posts a
 * DispatchRunnable and logs the exception.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.crypto.CipherUtil;
import app.net.NetUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public final class ImageSaveTask implements Runnable {

    public final Activity activity;

    public final String url;

    public final String fileName;

    public final WeakReference contextRef;

    public final String type;

    public ImageSaveTask(Activity activity, String url, String fileName, WeakReference contextRef, String type) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.contextRef = contextRef;
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            File fileDownloadFile = MediaUtils.downloadFile(this.activity, this.url, this.fileName);
            // The weak reference is read only after the download, because the context may have
            // been collected while it ran.
            Context context = (Context) this.contextRef.get();
            String str = this.type;
            if (context != null) {
                MediaUtils.saveFileInfo(context, this.fileName, this.url, fileDownloadFile.length());
                NetUtils.getMainHandler().post(new ClearListCallback(context, fileDownloadFile, str));
            } else {
                NetUtils.getMainHandler().post(new FileWriteTask(context, fileDownloadFile, str));
            }
        } catch (Exception e) {
            // The reference is read again here and may be null; DispatchRunnable receives it
            // together with the strongly held activity.
            Context context2 = (Context) this.contextRef.get();
            NetUtils.getMainHandler().post(new DispatchRunnable(0, context2, this.activity));
            Log.e(CipherUtil.decodeXorUtf8(new byte[0]), CipherUtil.decodeXorUtf8(new byte[0]), e);
        }
    }
}

/*
 * A Runnable, posted by ImageSaveTask after a successful download, that hides the loading
 * indicator for the captured context and then opens the downloaded file with the given type
 * through MediaUtils.
 */
package app.util3;

import android.content.Context;

import app.crypto.CipherUtil;

import java.io.File;

public final class ClearListCallback implements Runnable {

    public final Context context;

    public final File file;

    public final String type;

    public ClearListCallback(Context context, File file, String type) {
        this.context = context;
        this.file = file;
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String text = CipherUtil.decodeXorUtf8(new byte[0]);
        Context context = this.context;
        MediaUtils.hideLoading(context, text);
        MediaUtils.openFile(context, this.file, this.type);
    }
}

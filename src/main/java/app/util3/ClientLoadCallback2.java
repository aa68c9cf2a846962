/*
 * Runs as a posted task that hides the loading indicator and starts the prepared intent for a
 * file.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.crypto.CipherUtil;

/** Opens the chooser for a downloaded file, once the loading indicator had time to show. */
public final class ClientLoadCallback2 implements Runnable {
    public final Context context;
    public final Intent intent;
    public final String mimeType;
    public final File file;

    public ClientLoadCallback2(Context context, Intent intent, String mimeType, File file) {
        this.context = context;
        this.intent = intent;
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override
    public void run() {
        MediaUtils.hideLoading(context, CipherUtil.decodeXorUtf8(new byte[]{}));
        try {
            // Any failure here, for example an ActivityNotFoundException when no app takes the
            // intent, falls back to markFileOpened with the mime type and then to opening the file
            // through openFileIntent.
            context.startActivity(intent);
        } catch (Exception e) {
            MediaUtils.markFileOpened(context, mimeType);
            MediaUtils.openFileIntent(context, file);
        }
    }
}

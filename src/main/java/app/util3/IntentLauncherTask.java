/*
 * Hides the loading indicator and tries to launch the prepared intent. If startActivity throws,
 * for example ActivityNotFoundException when no app handles the intent, the file is marked as
 * opened under its name and handed to MediaUtils.openFileIntent as a fallback.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import app.crypto.CipherUtil;

import java.io.File;

public final class IntentLauncherTask implements Runnable {

    public final Context context;

    public final Intent intent;

    public final String fileName;

    public final File file;

    public IntentLauncherTask(Context context, Intent intent, String fileName, File file) {
        this.context = context;
        this.intent = intent;
        this.fileName = fileName;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String text = CipherUtil.decodeXorUtf8(new byte[0]);
        Context context = this.context;
        MediaUtils.hideLoading(context, text);
        try {
            context.startActivity(this.intent);
        } catch (Exception e) {
            MediaUtils.markFileOpened(context, this.fileName);
            MediaUtils.openFileIntent(context, this.file);
        }
    }
}

/*
 * Runs on the main thread after a download completes. It first tells UpdateCallback.onFinish about
 * the file. It then builds an install Intent through InstallIntents with the file-provider
 * authority and starts it from the helper's application context.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import app.update.InstallIntents;
import app.upgrade.UpdateCallback;

import java.io.File;

public final class OpenFileTask implements Runnable {

    public final DownloadCallback parent;
    public final UpdateCallback callback;
    public final File file;

    public OpenFileTask(DownloadCallback parent, UpdateCallback callback, File file){
        this.parent = parent;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        DownloadCallback pc = parent;
        UpdateCallback cb = callback;
        File f = file;
        // onFinish runs before the install screen is launched, so the callback is notified even if
        // startActivity throws.
        cb.onFinish(f);

        Context ctx = pc.dispatcher.context;
        Intent intent = InstallIntents.createInstallIntent(ctx, f, InstallIntents.getFileProviderAuthority(ctx));
        ctx.startActivity(intent);
    }
}

/*
 * Finishes a file operation on a context: it calls MediaUtils.hideLoading with a decoded tag, then
 * MediaUtils.openFile with the stored file and content. All three fields are set once in the
 * constructor.
 */
package app.util3;

import android.content.Context;

import app.crypto.CipherUtil;

import java.io.File;

public final class FileWriteTask implements Runnable {
    public final Context context;
    public final File file;
    public final String content;

    public FileWriteTask(Context context, File file, String content) {
        this.context = context;
        this.file = file;
        this.content = content;
    }

    @Override
    public final void run() {
        MediaUtils.hideLoading(this.context, CipherUtil.decodeXorUtf8(new byte[]{}));
        MediaUtils.openFile(this.context, this.file, this.content);
    }
}

/*
 * Copies a file on the thread that runs it, which ShareHelper.shareFile starts as a new thread,
 * then posts the share step to the main handler because toasts and startActivity belong on the
 * main thread. A failed copy is reported with a toast that includes the exception, and the task
 * stops there. The share step builds a FileProvider URI for the copy, grants read access, targets
 * the given package if one is set, and otherwise offers a chooser. Last, it clears the log file
 * and shows a toast whose text depends on whether clearing worked.
 */
package app.util3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.crypto.CipherUtil;
import app.net.NetUtils;

import java.io.File;

public final class FileShareTask implements Runnable {

    public final File file;

    public final FragmentActivity activity;

    public final String packageName;

    public final String mimeType;

    public final String title;

    public FileShareTask(File file, FragmentActivity activity, String packageName, String mimeType, String title) {
        this.file = file;
        this.activity = activity;
        this.packageName = packageName;
        this.mimeType = mimeType;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        File fileCopyFile;
        try {
            // Sharing works on a copy, so the original log can be cleared below without changing
            // the file the receiving app reads.
            fileCopyFile = ShareHelper.copyFile(this.file);
        } catch (Exception e) {
            final String message = CipherUtil.decodeXorUtf8(new byte[0]) + e;
            NetUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    android.widget.Toast.makeText(FileShareTask.this.activity, message, android.widget.Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        NetUtils.getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FragmentActivity fragmentActivity = FileShareTask.this.activity;
                // The share step is skipped once the activity is finishing or destroyed, because
                // the copy can complete after the screen has gone.
                if (!(fragmentActivity instanceof Activity) || (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed())) {
                    int initMarker = ShareHelper.defaultValue;
                    StringBuilder builder = new StringBuilder().append(fragmentActivity.getPackageName());
                    // The authority is built from the app's package name. It must match a
                    // FileProvider declared for this app, and the copy must lie in one of its
                    // configured paths, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(fragmentActivity,
                            androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder), fileCopyFile);
                    Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[0]));
                    intent.setType(FileShareTask.this.mimeType);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[0]), uri);
                    // Without this flag the receiving app could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String str = FileShareTask.this.packageName;
                    // With a target package the intent goes straight to that app. If it is not
                    // installed, a toast is shown, the package is cleared and a chooser over all
                    // matching apps is opened instead.
                    if (str != null) {
                        intent.setPackage(str);
                        try {
                            fragmentActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(fragmentActivity, CipherUtil.decodeXorUtf8(new byte[0]), Toast.LENGTH_SHORT).show();
                            intent.setPackage(null);
                            fragmentActivity.startActivity(Intent.createChooser(intent, FileShareTask.this.title));
                        }
                    } else {
                        fragmentActivity.startActivity(Intent.createChooser(intent, FileShareTask.this.title));
                    }
                    // Clearing happens only after the share intent has been launched, and only the
                    // copy was handed out.
                    boolean cleared = LogHelper.clearLogFile(fragmentActivity);
                    String text = CipherUtil.decodeXorUtf8(new byte[0]);
                    if (!cleared) {
                        text = CipherUtil.decodeXorUtf8(new byte[0]);
                    }
                    Toast.makeText(fragmentActivity, text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

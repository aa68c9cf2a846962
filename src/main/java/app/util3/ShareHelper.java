/*
 * Shares the app's log file. shareFile checks that the file exists and is not empty, then starts a
 * new thread running FileShareTask, which calls copyFile before posting the share step to the main
 * thread. copyFile streams the file in 8 KB chunks into a sibling file and returns that file.
 */
package app.util3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.crypto.CipherUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareHelper {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        CipherUtil.decodeXorUtf8(new byte[0]);
    }

    public static File copyFile(File file) throws IOException {
        // The copy always uses the same name in the source's parent directory, so each call
        // overwrites the previous copy.
        File file2 = new File(file.getParentFile(), CipherUtil.decodeXorUtf8(new byte[0]));
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // read returns -1 at the end of the file, which ends the loop. The nested
                    // finally blocks close the output before the input, even when a read or write
                    // throws.
                    if (read > 0) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file2;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }

    public static void shareFile(FragmentActivity fragmentActivity, String str, String str2, String str3) {
        File logFile = LogHelper.getLogFile(fragmentActivity);
        // A missing or empty log gets a toast instead of a thread, so this path never starts a
        // share of an empty file.
        if (logFile.isFile() && logFile.length() != 0) {
            new Thread(new FileShareTask(logFile, fragmentActivity, str, str2, str3)).start();
        } else {
            Toast.makeText(fragmentActivity, CipherUtil.decodeXorUtf8(new byte[0]), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Holds a US-locale SimpleDateFormat built from a CipherUtil pattern, and passes a context and
 * version name on to FileLogger.write.
 */
package input;

import android.content.Context;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.service.FileLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 在子线程中启动后台任务的工具类。
 */
public final class BackgroundSaver {

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    // 地区为US的日期格式
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);

    //启动一个子线程执行后台任务。
    public static void launchInBackground(Context context, String versionName) {
        // Called directly on the caller's thread; any background work is left to FileLogger.write.
        FileLogger.write(context, versionName);
    }
}

/*
 * Formats messages and sends them to XLog at debug, info, warn or error level, and manages a log
 * file in app storage. Most level methods build the text through ColorResolver.startBuilder,
 * joining the first argument, a decoded separator and the second argument. logErrorWithStack adds
 * the throwable's stack trace unless an UnknownHostException sits in its cause chain, and
 * logLongMessage keeps only the head and tail of oversized text. clearLogFile truncates the file
 * that getLogFile locates.
 */
package app.util3;

import android.content.Context;

import com.elvishew.xlog.XLog;


import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * General purpose logging helpers on top of the shared logger.
 */
public final class LogHelper {
    public static void logDebug(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLog.d(message);
    }

    public static void logError(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLog.e(message);
    }

    /**
     * th must not be null, because the loop's null branch calls th.printStackTrace.
     */
    public static void logErrorWithStack(String str, String str2, Throwable th) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        StringBuilder builder = new StringBuilder();
        String stackTrace = "";
        // When the message is non-empty, it goes on its own line ahead of the trace.
        StringBuilder append = builder.append(message != null && message.length() != 0
                ? ColorResolver.startBuilder(message).append(System.lineSeparator()).toString()
                : "");
        // The stack trace is left out when any cause is an UnknownHostException.
        Throwable cause = th;
        // Reaching null means no cause in the chain was an UnknownHostException, so the trace is
        // printed.
        while (true) {
            if (cause == null) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                // Prints from th, not from cause, so the full chain including causes appears.
                th.printStackTrace(printWriter);
                printWriter.flush();
                stackTrace = stringWriter.toString();
                break;
            }
            if (cause instanceof UnknownHostException) {
                break;
            }
            cause = cause.getCause();
        }
        XLog.e(append.append(stackTrace).toString());
    }

    public static void logInfo(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLog.i(message);
    }

    public static void logLongMessage(String str, String str2) {
        // The tag is a decoded prefix plus str, and the text is logged at warn level.
        String b2 = CipherUtil.decodeXorUtf8(new byte[]{}) + str;
        // Very long messages keep only their head and tail.
        if (str2 != null && str2.length() > 20000) {
            // Example: a 25000-char message keeps chars 0 to 15999 and the last 2000, and reports
            // 7000 dropped characters between two decoded markers.
            int length = str2.length() - 18000;
            StringBuilder sb = new StringBuilder();
            sb.append(str2.substring(0, 16000));
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(length);
            str2 = sb.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(str2.substring(str2.length() - 2000)).toString();
        }
        XLog.tag(b2).build().w(str2);
    }

    public static void logWarn(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLog.w(message);
    }

    public static File getLogFile(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is the fallback.
        File externalFilesDir = context.getExternalFilesDir(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (externalFilesDir == null) {
            externalFilesDir = new File(context.getFilesDir(), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return new File(externalFilesDir, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public static boolean clearLogFile(Context context) {
        File logFile = getLogFile(context);
        // A missing path, or a path that is not a regular file, counts as already cleared.
        if (!logFile.isFile()) {
            return true;
        }
        try {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(logFile, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Truncating in place keeps the file itself, and try-with-resources closes it even
                // when setLength fails.
                randomAccessFile.setLength(0L);
            }
            return true;
        } catch (IOException e) {
            String decodeXorUtf8 = CipherUtil.decodeXorUtf8(new byte[]{});
            StringBuilder builder = new StringBuilder()
                    .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(e);
            logError(decodeXorUtf8, builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());
            return false;
        }
    }
}

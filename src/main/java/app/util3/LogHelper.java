package app.util3;

import android.content.Context;

import androidx.appcompat.graphics.drawable.BuilderAppender;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import compat.LineBreaks;
import format.ThrowableDefaults;
import logging.LogSettings;
import logging.LogWriter;
import logging.XLogHolder;
import text.BuilderUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * General purpose logging helpers on top of the shared logger.
 */
public final class LogHelper {
    public static void logDebug(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLogHolder.ensureInitialized();
        XLogHolder.logger.log(3, message);
    }

    public static void logError(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLogHolder.ensureInitialized();
        XLogHolder.logger.log(6, message);
    }

    public static void logErrorWithStack(String str, String str2, Throwable th) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLogHolder.ensureInitialized();
        LogWriter logger = XLogHolder.logger;
        LogSettings settings = logger.settings;
        StringBuilder builder = new StringBuilder();
        String stackTrace = "";
        StringBuilder append = builder.append(message != null && message.length() != 0
                ? ColorResolver.startBuilder(message).append(LineBreaks.separator).toString()
                : "");
        String defaultText = ThrowableDefaults.text;
        // The stack trace is left out when any cause is an UnknownHostException.
        Throwable cause = th;
        while (true) {
            if (cause == null) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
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
        logger.writeRaw(6, append.append(stackTrace).toString());
    }

    public static void logInfo(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLogHolder.ensureInitialized();
        XLogHolder.logger.log(4, message);
    }

    public static void logLongMessage(String str, String str2) {
        String b2 = CipherUtil.decodeXorUtf8(new byte[]{}) + str;
        XLogHolder.ensureInitialized();
        // Very long messages keep only their head and tail.
        if (str2 != null && str2.length() > 20000) {
            int length = str2.length() - 18000;
            StringBuilder sb = new StringBuilder();
            sb.append(str2.substring(0, 16000));
            BuilderUtil.appendWithCount(new byte[]{}, sb, length);
            str2 = sb.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(str2.substring(str2.length() - 2000)).toString();
        }
        LogWriter writer = new LogWriter();
        LogSettings settings = XLogHolder.settings;
        LogSettings.Builder builder = new LogSettings.Builder();
        builder.tag = "X-LOG";
        builder.tag = settings.tag;
        builder.showThread = settings.showThread;
        builder.showStackTrace = settings.showStackTrace;
        builder.stackTraceOrigin = settings.stackTraceOrigin;
        builder.stackTraceDepth = settings.stackTraceDepth;
        builder.showBorder = settings.showBorder;
        builder.throwableFormatter = settings.throwableFormatter;
        builder.threadFormatter = settings.threadFormatter;
        builder.stackTraceFormatter = settings.stackTraceFormatter;
        builder.borderFormatter = settings.borderFormatter;
        HashMap typeFormatters = settings.typeFormatters;
        if (typeFormatters != null) {
            builder.typeFormatters = new HashMap<>(typeFormatters);
        }
        ArrayList interceptors = settings.interceptors;
        if (interceptors != null) {
            builder.interceptors = new ArrayList<>(interceptors);
        }
        if (b2 != null) {
            builder.tag = b2;
        }
        writer.settings = builder.build();
        writer.printer = XLogHolder.printer;
        writer.log(5, str2);
    }

    public static void logWarn(String str, String str2) {
        String message = ColorResolver.startBuilder(str).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str2).toString();
        XLogHolder.ensureInitialized();
        XLogHolder.logger.log(5, message);
    }

    public static File getLogFile(Context context) {
        File externalFilesDir = context.getExternalFilesDir(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (externalFilesDir == null) {
            externalFilesDir = new File(context.getFilesDir(), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return new File(externalFilesDir, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public static boolean clearLogFile(Context context) {
        File logFile = getLogFile(context);
        if (!logFile.isFile()) {
            return true;
        }
        try {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(logFile, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                randomAccessFile.setLength(0L);
            }
            return true;
        } catch (IOException e) {
            String decodeXorUtf8 = CipherUtil.decodeXorUtf8(new byte[]{});
            StringBuilder builder = new StringBuilder()
                    .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(e);
            XLogHolder.error(decodeXorUtf8, BuilderAppender.appendAndBuild(new byte[]{}, builder));
            return false;
        }
    }
}

/*
 * Routes app logging through XLog to both logcat and one fixed log file. init must run first: it
 * picks the log directory, deletes the file once it has grown past 3 MB, and installs a
 * configuration that lets every level through. The other methods join tag and message as
 * tag:message, because XLog itself is given the single global tag XS.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import java.io.File;

public class Logger {
    /**
     * The tag becomes a prefix of the message text; a null tag or message shows up as the word
     * null.
     */
    public static void d(String tag, String message) {
        XLog.d(tag+":"+message);
    }

    public static void e(String tag, String message) {
        XLog.e(tag+":"+message);
    }

    public static void i(String tag, String message) {
        XLog.i(tag+":"+message);
    }

    public static void init(Context ctx) {
        // 1. 使用应用专属目录存放日志
        // 使用 getExternalFilesDir 但不传 null，确保存入 Android/data/包名/files/logs
        File logDir = ctx.getExternalFilesDir("logs");

        // 兜底逻辑：如果系统因某种原因获取不到 external，回退到私有 filesDir
        if (logDir == null) {
            logDir = new File(ctx.getFilesDir(), "logs");
        }

        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        // 2. 手动管理文件路径，固定单个文件名
        String fileName = "app_runtime.log";
        File logFile = new File(logDir, fileName);

        // 3. 逻辑限制：如果日志文件超过 3MB，自动清空
        final long MAX_SIZE = 3 * 1024 * 1024; // 3MB
        boolean logReset = false;
        // Size is checked only at init, so within one run the file keeps growing; 3 * 1024 * 1024
        // is 3145728 bytes, and logReset is true only if the delete succeeded.
        if (logFile.exists() && logFile.length() > MAX_SIZE) {
            logReset = logFile.delete();
        }

        // 4. XLog 配置（记录所有级别）
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(Integer.MIN_VALUE)
                .tag("XS")
                .disableThreadInfo()
                .disableStackTrace()
                .disableBorder()
                .build();

        // 构建不带日期、固定名称的文件打印器
        FilePrinter filePrinter = new FilePrinter.Builder(logDir.getPath())
                .fileNameGenerator(new ChangelessFileNameGenerator(fileName)) // 固定名称，不带日期
                .build();

        // 5. 初始化
        XLog.init(config, new Printer[]{
                new AndroidPrinter(true),
                filePrinter
        });
        // The reset note is logged after XLog.init so it reaches the new file; the
        // Integer.MIN_VALUE log level set above is below every level, so nothing is filtered out.
        if (logReset) {
            XLog.w("XS", "--- 日志文件超过1MB，已自动重置清空 ---");
        }
    }

    /**
     * Forwards to w, so these messages are logged at warn level.
     */
    public static void ltf(String tag, String msg) {
        w(tag, msg);
    }

    public static void v(String tag, String content) {
        XLog.v(tag+":"+content);
    }

    public static void w(String tag, String content) {
        XLog.w(tag+":"+content);
    }

    public static void d(String tag, String message, Throwable throwable) {
        XLog.d(tag+":"+message, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        XLog.e(tag+":"+message, throwable);
    }

    public static void i(String tag, String message, Throwable throwable) {
        XLog.i(tag+":"+message, throwable);
    }

    public static void v(String tag, String message, Throwable throwable) {
        XLog.e(tag+":"+message, throwable);
    }

    public static void w(String tag, Object[] contents) {
        XLog.w(contents);
    }

    public static void w(String tag, String message, Throwable throwable) {
        XLog.w(tag+":"+message, throwable);
    }
}

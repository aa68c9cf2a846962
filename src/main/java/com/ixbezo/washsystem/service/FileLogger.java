/*
 * Appends timestamped lines to a text file in the app's external files directory, and can delete
 * that file. Each write runs on a newly started thread, so lines from calls made close together
 * may be written out of call order.
 */
package com.ixbezo.washsystem.service;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {
    private static final String TAG = "FileLogger";
    private static final String LOG_FILE_NAME = "scan_debug_log.txt";
    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance is wrapped in a
     * lock on it.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    // 写入日志到外部存储 Android/data/包名/files/scan_debug_log.txt
    public static void write(Context context, String message) {
        // 在后台线程中追加写入
        new Thread(() -> {
            File logFile = getLogFile(context);
            if (logFile != null) {
                String timestamp;
                synchronized (TIME_FORMAT) {
                    timestamp = TIME_FORMAT.format(new Date());
                }
                String logContent = timestamp + " | " + message + "\n";

                // The append flag keeps earlier lines. Try-with-resources flushes and closes the
                // writer even when write throws.
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true))) {
                    writer.write(logContent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 清空日志
    public static void clearLog(Context context) {
        File logFile = getLogFile(context);
        if (logFile != null && logFile.exists()) {
            // The deletion result is not checked; the next write recreates the file.
            logFile.delete();
        }
    }

    private static File getLogFile(Context context) {
        // 使用 getExternalFilesDir，不需要额外权限
        // 路径: /storage/emulated/0/Android/data/com.ixbezo.washsystem/files/
        File rootDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and callers then
        // silently skip writing or deleting.
        if (rootDir == null) return null;
        return new File(rootDir, LOG_FILE_NAME);
    }
}

/*
 * Keeps debug log JSON messages that still need sending, one file each, in a folder under the
 * app's private files directory, and hands them back for retry. A write goes to a temporary file
 * that is then renamed into place. The file is named by a zero-padded millisecond timestamp plus a
 * sanitized logId, and each successful write trims the oldest files past a count cap and a byte
 * cap. Reads return entries in file-name order keyed by logId, and remove deletes the files for a
 * key. Every file operation holds one static lock, and each public method first runs a one-time
 * migration from a legacy SharedPreferences store.
 */
package com.synovex.debuglog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalLogStorage {

    private static final String TAG = "LocalLogStorage";
    private static final String DIR_NAME = "debug_pending";
    private static final String LEGACY_PREF = "LocalLogs";
    private static final String MIGRATED_KEY = "__migrated_to_files_v2";

    // 单条 1MB，保留文件数量与总大小上限
    private static final int MAX_ENTRY_BYTES = 1024 * 1024;
    /**
     * Both caps are enforced only by trimLocked after a successful write, which deletes the oldest
     * files first.
     */
    private static final int MAX_FILES = 300;
    private static final long MAX_TOTAL_BYTES = 8L * 1024L * 1024L;

    /**
     * Captures the first "logId" string value anywhere in the text without parsing JSON; for
     * {"logId":"abc-1","n":2} group 1 is abc-1, and a value containing an escaped quote is cut at
     * that quote.
     */
    private static final Pattern LOG_ID_PATTERN = Pattern.compile("\"logId\"\\s*:\\s*\"([^\"]+)\"");
    /**
     * Guards every listing, write, rename and delete, so trimming and removal never run during
     * another thread's write; methods named ...Locked expect it held.
     */
    private static final Object LOCK = new Object();
    /**
     * Lets ensureMigrated skip the lock after its first run in this process; the stored
     * MIGRATED_KEY preference stops the migration from repeating in later processes.
     */
    private static final AtomicBoolean MIGRATED = new AtomicBoolean(false);

    /**
     * Returns false without writing for a null context, an empty message or more than 1 MiB of
     * UTF-8 bytes, and otherwise returns whether the file was stored.
     */
    public static boolean append(Context context, String jsonMessage) {
        if (context == null || TextUtils.isEmpty(jsonMessage)) {
            return false;
        }

        byte[] bytes = jsonMessage.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > MAX_ENTRY_BYTES) {
            Log.w(TAG, "单条日志超过 " + MAX_ENTRY_BYTES + " 字节，放弃落盘");
            return false;
        }

        // Migration runs before this entry is written, so migrated entries get earlier timestamps
        // and sort ahead of it.
        ensureMigrated(context);
        synchronized (LOCK) {
            return writeFileLocked(context, jsonMessage, bytes);
        }
    }

    private static File directory(Context context) {
        return new File(context.getFilesDir(), DIR_NAME);
    }

    private static void ensureMigrated(Context context) {
        if (MIGRATED.get()) {
            return;
        }
        // Second check under the lock stops two threads that both passed the unlocked check from
        // migrating the same entries twice.
        synchronized (LOCK) {
            if (MIGRATED.get()) {
                return;
            }
            int migrated = 0;
            SharedPreferences sharedPreferences = context.getSharedPreferences(LEGACY_PREF, Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean(MIGRATED_KEY, false)) {
                for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
                    Object value = entry.getValue();
                    // Only non-empty strings are carried over; other value types, such as a
                    // Boolean flag, are skipped.
                    if (!(value instanceof String) || TextUtils.isEmpty((String) value)) {
                        continue;
                    }
                    String json = (String) value;
                    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                    // Entries over 1 MiB, or whose write fails, are not counted and are not kept
                    // anywhere, because the next step clears the whole store.
                    if (bytes.length <= MAX_ENTRY_BYTES && writeFileLocked(context, json, bytes)) {
                        migrated++;
                    }
                }
                // Clearing and setting the flag in one edit means later processes skip migration
                // even for entries that were not written; apply saves asynchronously.
                sharedPreferences.edit().clear().putBoolean(MIGRATED_KEY, true).apply();
                if (migrated > 0) {
                    Log.i(TAG, "已迁移旧版 SharedPreferences 待补发日志：" + migrated + " 条");
                }
            }
            MIGRATED.set(true);
        }
    }

    /**
     * Returns a new map, oldest file first; a null context or a missing directory yields an empty
     * map.
     */
    public static Map<String, String> getAllLogs(Context context) {
        Map<String, String> logs = new LinkedHashMap<String, String>();
        if (context == null) {
            return logs;
        }
        ensureMigrated(context);
        synchronized (LOCK) {
            File[] files = directory(context).listFiles();
            if (files == null) {
                return logs;
            }
            ArrayList<File> sorted = new ArrayList<File>();
            for (File file : files) {
                // Only finished .json files count, so temp files from writes are never returned.
                if (file.isFile() && file.getName().endsWith(".json")) {
                    sorted.add(file);
                }
            }
            // Names start with the 13-digit zero-padded timestamp, so plain string order is
            // write-time order.
            Collections.sort(sorted, new Comparator<File>() {
                @Override
                public int compare(File left, File right) {
                    return left.getName().compareTo(right.getName());
                }
            });
            for (File file : sorted) {
                String json = readFile(file);
                if (TextUtils.isEmpty(json)) {
                    continue;
                }
                String logId = parseLogId(json);
                if (TextUtils.isEmpty(logId)) {
                    // Entries with no logId in their content are keyed by file name, which remove
                    // also accepts.
                    logId = file.getName();
                }
                // If two files carry the same logId, the later file's content replaces the earlier
                // one while the key keeps its first position.
                logs.put(logId, json);
            }
        }
        return logs;
    }

    private static String parseLogId(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Matcher matcher = LOG_ID_PATTERN.matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String readFile(File file) {
        try (FileInputStream inputStream = new FileInputStream(file);
             ByteArrayOutputStream output = new ByteArrayOutputStream((int) Math.max(64, file.length()))) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "读取待补发日志失败：" + file.getName(), e);
            // Null makes getAllLogs skip this file; the file stays on disk.
            return null;
        }
    }

    /**
     * Deletes every file whose name ends with _<safeName(logId)>.json, plus a file named exactly
     * logId, so both kinds of key from getAllLogs work.
     */
    public static void remove(Context context, String logId) {
        if (context == null || TextUtils.isEmpty(logId)) {
            return;
        }
        ensureMigrated(context);
        // Built with the same safeName as writeFileLocked, so truncated or character-replaced ids
        // still match the part after the timestamp.
        String suffix = "_" + safeName(logId) + ".json";
        synchronized (LOCK) {
            File[] files = directory(context).listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                // 没有 logId 的日志以文件名作为键
                if (file.isFile() && (file.getName().endsWith(suffix) || file.getName().equals(logId))) {
                    if (!file.delete()) {
                        Log.w(TAG, "删除已发送日志失败：" + file.getName());
                    }
                }
            }
        }
    }

    /**
     * Replaces each character outside A-Z, a-z, 0-9, dot, underscore and hyphen with an underscore
     * and keeps at most 96 characters; "a b/c" becomes a_b_c, and null or empty gives log.
     */
    private static String safeName(String logId) {
        String name = logId == null ? "" : logId.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.length() > 96) {
            name = name.substring(0, 96);
        }
        return TextUtils.isEmpty(name) ? "log" : name;
    }

    /**
     * Caller must hold LOCK. Removes .tmp files older than 60 seconds, then deletes .json files
     * oldest first until no more than MAX_FILES remain and their total size is within
     * MAX_TOTAL_BYTES.
     */
    private static void trimLocked(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        ArrayList<File> candidates = new ArrayList<File>();
        long total = 0L;
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".json")) {
                candidates.add(file);
                total += file.length();
            } else if (file.isFile() && file.getName().endsWith(".tmp")) {
                if (System.currentTimeMillis() - file.lastModified() > 60_000L) {
                    file.delete();
                }
            }
        }
        Collections.sort(candidates, new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                return left.getName().compareTo(right.getName());
            }
        });
        // With 302 files under the byte cap, the loop deletes the first two and stops; it also
        // stops at the first delete that fails, so the caps may stay exceeded until a later write.
        int index = 0;
        while (index < candidates.size()
                && (candidates.size() - index > MAX_FILES || total > MAX_TOTAL_BYTES)) {
            File oldest = candidates.get(index);
            // Size is read before deleting, since length() of a file that no longer exists returns
            // 0.
            long size = oldest.length();
            if (!oldest.delete()) {
                break;
            }
            total -= size;
            index++;
        }
    }

    /**
     * Caller must hold LOCK. Writes the bytes to <name>.tmp and renames it to <name>, so a .json
     * file appears only once complete; on any failure the temp file is removed and false is
     * returned.
     */
    private static boolean writeFileLocked(Context context, String jsonMessage, byte[] bytes) {
        File dir = directory(context);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "创建待补发目录失败：" + dir.getAbsolutePath());
            return false;
        }
        String logId = parseLogId(jsonMessage);
        if (TextUtils.isEmpty(logId)) {
            // A random id keeps the name unique; getAllLogs still keys such an entry by file name,
            // since its content has no logId.
            logId = UUID.randomUUID().toString();
        }
        // Zero-padding to 13 digits keeps string order equal to time order; millis 5 with id abc
        // gives 0000000000005_abc.json.
        String fileName = String.format(Locale.US, "%013d_%s.json", System.currentTimeMillis(), safeName(logId));
        File pending = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "写入待补发日志失败", e);
            if (temp.exists()) {
                // noinspection ResultOfMethodCallIgnored
                temp.delete();
            }
            return false;
        }
        // A same-name file exists only for the same millisecond and sanitized id; it is deleted
        // first because renameTo onto an existing file is platform dependent, and the write is
        // abandoned if that delete fails.
        if (pending.exists() && !pending.delete()) {
            // noinspection ResultOfMethodCallIgnored
            temp.delete();
            return false;
        }
        if (!temp.renameTo(pending)) {
            // noinspection ResultOfMethodCallIgnored
            temp.delete();
            Log.w(TAG, "重命名待补发日志失败：" + fileName);
            return false;
        }
        // Trimming only follows a successful write, and may delete older entries to make room for
        // this one.
        trimLocked(dir);
        return true;
    }
}

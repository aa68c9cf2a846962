/*
 * Keeps unsent log JSON in the "LocalLogs" SharedPreferences file, keyed by the LogEntry id parsed
 * from the JSON itself. Storing the same entry twice therefore fills one slot, and removing by
 * that id clears it. Writes use apply, so they are saved in the background.
 */
package com.quatatia.util.debugserver;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 本地日志存储（使用 SharedPreferences，以日志 id 为 key）
 */
public class LocalLogStorage {

    public static void append(Context context, String json) {
        SharedPreferences prefs = context.getSharedPreferences("LocalLogs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The JSON is parsed only to read its id; text that does not parse as a LogEntry makes
        // Gson throw here.
        DebugLogSender.LogEntry logEntry = new Gson().fromJson(json, DebugLogSender.LogEntry.class) ;

        editor.putString(logEntry.id, json);
        editor.apply();
    }

    public static Map<String, String> getAllLogs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("LocalLogs", Context.MODE_PRIVATE);
        // The cast holds because append is the only writer here and stores only strings.
        return (Map<String, String>) prefs.getAll();
    }

    public static void remove(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("LocalLogs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}

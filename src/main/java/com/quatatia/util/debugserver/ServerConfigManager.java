/*
 * Saves and reads a server URL under key "debug_server_url" in the "debug_config" preferences
 * file. DebugLogSender in this package uses a different file and key ("debug_server_pref" and
 * "server_url").
 */
package com.quatatia.util.debugserver;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 服务器地址配置管理
 */
public class ServerConfigManager {

    /**
     * 获取保存的服务器地址
     */
    public static String getServerUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
        return sp.getString("debug_server_url", null);
    }

    /**
     * 检查是否配置了服务器
     */
    public static boolean isAvailable(Context context) {
        String url = getServerUrl(context);
        // Only a missing key counts as not configured; an empty string returns true.
        return url != null;
    }

    /**
     * 保存服务器地址
     */
    public static void saveServerUrl(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
        sp.edit().putString("debug_server_url", url).apply();
    }
}

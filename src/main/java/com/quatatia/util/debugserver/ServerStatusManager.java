/*
 * Static helpers around DebugLogSender for checking the debug log server. The configured URL and
 * availability come straight from DebugLogSender and are turned into a status text. A connection
 * test runs a forced check on a new thread and reports the outcome through ServerTestCallback.
 */
package com.quatatia.util.debugserver;

import android.content.Context;

/**
 * 服务器状态管理器
 * 基于DebugLogSender的服务器配置进行状态检测
 */
public class ServerStatusManager {
    
    /**
     * 强制检查服务器状态
     * @return 服务器是否可用
     */
    public static boolean forceCheckServerStatus() {
        return DebugLogSender.forceCheckServerStatus();
    }
    
    /**
     * 获取服务器状态文本
     * @param context 应用上下文
     * @return 状态文本描述
     */
    public static String getServerStatusText(android.content.Context context) {
        // A missing address is reported first, so availability is only asked for once a URL is
        // configured.
        String serverUrl = getServerUrl(context);
        if (serverUrl == null) {
            return "未配置服务器地址";
        }
        // Unlike testServerConnection, this does not force a new check before reading the state.
        if (isServerAvailable()) {
            return "服务器连接正常";
        } else {
            return "服务器连接异常";
        }
    }
    
    /**
     * 获取当前配置的服务器地址
     * @param context 应用上下文
     * @return 服务器地址，如果未配置则返回null
     */
    public static String getServerUrl(android.content.Context context) {
        // 直接从DebugLogSender获取配置的服务器地址
        return DebugLogSender.serverUrl;
    }
    
    /**
     * 检查服务器是否可用
     * @return 服务器是否可用
     */
    public static boolean isServerAvailable() {
        // 直接从DebugLogSender获取服务器状态
        return DebugLogSender.isServerAvailable();
    }
    

    
    /**
     * 测试服务器连接状态
     * @param context 应用上下文
     * @param callback 回调接口，用于返回测试结果
     */
    public static void testServerConnection(final android.content.Context context, final ServerTestCallback callback) {
        // The forced check runs off the caller's thread, so both callbacks are invoked on this new
        // thread, and Android UI code must switch threads itself.
        new Thread(() -> {
            try {
                boolean isAvailable = forceCheckServerStatus();
                String serverUrl = getServerUrl(context);
                if (isAvailable) {
                    callback.onTestSuccess(serverUrl);
                } else {
                    callback.onTestFailure(serverUrl, "无法连接到服务器");
                }
            } catch (Exception e) {
                // Exceptions from the check, and from onTestSuccess itself, land here and are
                // reported as a failure carrying the exception's message.
                String serverUrl = getServerUrl(context);
                callback.onTestFailure(serverUrl, "连接测试失败: " + e.getMessage());
            }
        }).start();
    }
    
    /**
     * 服务器连接测试回调接口
     */
    public interface ServerTestCallback {
        void onTestSuccess(String serverUrl);
        void onTestFailure(String serverUrl, String errorMessage);
    }
}

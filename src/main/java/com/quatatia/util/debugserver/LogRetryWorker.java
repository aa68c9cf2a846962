/*
 * Runs a background loop that, every 5 seconds, resends each locally stored log JSON while
 * DebugLogSender reports the server reachable. An entry that sends successfully is deleted; a
 * failed one stays for the next pass. Exceptions other than interruption are ignored so the loop
 * never ends.
 */
package com.quatatia.util.debugserver;

import android.content.Context;

import java.util.Map;

/**
 * 后台线程：每5秒尝试重传日志
 */
public class LogRetryWorker {

    public static Context appContext;

    public static void runRetryLoop() {
        while (true) {
            try {
                Thread.sleep(5000); // 每5秒

                Map<String, String> localLogs =   LocalLogStorage.getAllLogs(appContext);

                // The availability check can itself run a blocking probe, at most once every 30
                // seconds.
                if (DebugLogSender.isServerAvailable()) {
                    for (String key : localLogs.keySet()) {

                        String json = localLogs.get(key);
                        // 尝试重传
                        boolean ok = DebugLogSender.trySendRawJson(json);

                        if (ok) {
                            // 发送成功，从本地删除
                            LocalLogStorage.remove(appContext, key);
                        }
                        // 失败则忽略，下次再试
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                // 忽略其他异常，继续循环
            }
        }
    }

    /**
     * appContext is set before the thread starts because the loop reads it; each call starts
     * another thread.
     */
    public static void start(Context context) {
        appContext = context.getApplicationContext();
        new Thread(LogRetryWorker::runRetryLoop).start();
    }
}

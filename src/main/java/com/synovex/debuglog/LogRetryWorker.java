/*
 * Runs one daemon thread per process that re-sends stored log entries through
 * DebugLogSender.postRawJson, deleting each one whose returned code is 2xx or 4xx. Each round
 * sleeps first and then skips while DebugLogSender.serverUrl is null or nothing is stored.
 * Otherwise it sends up to 50 entries, oldest first, stopping at the first other code. The next
 * sleep is 5 s if the cap left entries, 15 s when done, or double the last sleep up to 60 s after
 * a failure.
 */
package com.synovex.debuglog;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 后台补发：配置了服务器地址时扫描待补发文件并重试上传。
 * - 其他状态码：指数退避
 * - 4xx：被服务器拒绝，丢弃本地文件
 * - 2xx：删除对应文件
 */
public class LogRetryWorker {

    private static final String TAG = "LogRetryWorker";
    private static final long MIN_INTERVAL = 5_000L;
    private static final long MAX_INTERVAL = 60_000L;
    // 空闲轮询间隔
    private static final long IDLE_INTERVAL = 15_000L;
    private static final int MAX_PER_ROUND = 50;

    private static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Replaced on every start call, even once the thread is running.
     */
    private static Context appContext;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        // Only the first call with a non-null context starts the thread.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "debug-log-retry");
        worker.setDaemon(true);
        worker.start();
    }

    private static void loop() {
        long interval = IDLE_INTERVAL;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(interval);
                if (DebugLogSender.serverUrl == null) {
                    interval = IDLE_INTERVAL;
                    continue;
                }
                Map<String, String> pendings = LocalLogStorage.getAllLogs(appContext);
                if (pendings.isEmpty()) {
                    interval = IDLE_INTERVAL;
                    continue;
                }
                boolean allSucceed = true;
                int tried = 0;
                for (Map.Entry<String, String> entry : pendings.entrySet()) {
                    if (tried >= MAX_PER_ROUND) {
                        break;
                    }
                    tried++;
                    int code = DebugLogSender.postRawJson(entry.getValue());
                    if (code >= 200 && code < 300) {
                        LocalLogStorage.remove(appContext, entry.getKey());
                    } else if (code >= 400 && code < 500) {
                        Log.w(TAG, "丢弃被服务器拒绝的补发日志：" + entry.getKey() + "，HTTP " + code);
                        LocalLogStorage.remove(appContext, entry.getKey());
                    } else {
                        allSucceed = false;
                        break;
                    }
                }
                if (allSucceed) {
                    // With 120 pending entries, 50 are sent and 70 remain, so the next round comes
                    // after 5 s.
                    interval = pendings.size() > tried ? MIN_INTERVAL : IDLE_INTERVAL;
                } else {
                    // Doubles the current sleep: 15 s becomes 30 s then 60 s, while a failure
                    // after a 5 s round gives 10 s.
                    interval = Math.min(interval * 2, MAX_INTERVAL);
                }
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag and ends the thread; started stays true, so start
                // will not launch another.
                Thread.currentThread().interrupt();
                return;
            } catch (Throwable t) {
                Log.e(TAG, "补发线程异常", t);
                // Any other error is logged and backs off like a failed round, keeping the thread
                // alive.
                interval = Math.min(interval * 2, MAX_INTERVAL);
            }
        }
    }
}

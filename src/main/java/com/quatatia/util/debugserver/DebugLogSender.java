/*
 * Ships debug log entries to a configurable HTTP server. send() builds a LogEntry that records the
 * current serverUrl and offers it to a bounded queue. A single background loop takes each entry
 * and posts it as gzipped JSON, but only while a cached reachability probe (rerun at most every 30
 * seconds) says the server is up. On an async failure the JSON is stored in LocalLogStorage, which
 * LogRetryWorker drains later. Call order matters: serverUrl stays null until loadServerUrl or
 * saveServerUrl runs, and init must run first so that appContext is set for the storage callbacks.
 */
package com.quatatia.util.debugserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixbezo.washsystem.network.listener.GsonParser;
import com.synovex.debuglog.GzipUtils;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 日志发送器：支持动态配置 + 服务器状态检测 + 本地持久化 + 重试
 */
public class DebugLogSender {

    public static final String PREF = "debug_server_pref";
    public static final String KEY_URL = "server_url";

    /**
     * Holds at most 200 entries; send uses offer, so once the queue is full new entries are
     * dropped without blocking the caller.
     */
    public static final ArrayBlockingQueue<LogEntry> logQueue = new ArrayBlockingQueue<>(200);
    /**
     * The send loop occupies this single thread for the life of the process.
     */
    public static final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * callTimeout caps the whole call, which bounds how long the synchronous status probe can
     * stall the send loop or the retry thread at about 5 seconds.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .callTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    /**
     * While this is null, send discards everything.
     */
    public static volatile String serverUrl = null;

    public static Context appContext;

 
    // ========== 服务器可达性检测 ==========
    public static volatile boolean serverAvailable = false;
    /**
     * Epoch millis of the last probe; resetting it to 0 makes the next isServerAvailable probe at
     * once.
     */
    public static volatile long lastCheckTime = 0;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Returns its argument so the caller can use the new state inline.
     */
    public static boolean setServerAvailable(boolean b) {
        serverAvailable = b;
        return b;
    }

    /**
     * One log record, serialized by Gson as the POST body and parsed back by LocalLogStorage to
     * recover its id.
     */
    public static class LogEntry{
        final public String url;
        final public String tag;
        final public String category;
        final public String message;
        final public long timestamp;
        final public String extra;
        public final String id;

        public LogEntry(String url, String tag, String category, String message,  String extra, long timestamp) {
            this.url = url;
            this.tag = tag;
            this.category = category;
            this.message = message;
            this.timestamp = timestamp;
            this.extra = extra;
            // The id is the creation millisecond as text and serves as the LocalLogStorage key, so
            // two entries made in the same millisecond share one stored slot.
            this.id = String.valueOf(timestamp);
        }
    }

    /**
     * Each call starts another LogRetryWorker thread, so this is meant to run once.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
 
        startSendLoop();
        // 启动重试线程
        LogRetryWorker.start(context);
    }

    public static void startSendLoop() {
        // take blocks until an entry arrives. Entries taken while the server is considered down
        // are dropped, not stored, and any exception is swallowed so the loop keeps running.
        sendExecutor.execute(() -> {
            while (true) {
                try {
                    LogEntry entry = logQueue.take();
                    // 服务器不可用时丢弃该条日志
                    if (isServerAvailable()) {
                        sendLog(entry);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }
 

    public static String toJson2(LogEntry entry) {
        return GsonParser.getGson().toJson(entry);
    }

    /**
     * Fallback used by loadServerUrl when no URL is stored.
     */
    protected static String defaultServerUrl = "http://192.168.31.146:8090";

    /**
     * 检查服务器是否可用 + 缓存结果
     */
    public static boolean isServerAvailable() {
        // An empty URL reports false without probing.
        if (TextUtils.isEmpty(serverUrl)) return false;

        long now = System.currentTimeMillis();
        // 每 30 秒检测一次（避免频繁请求）
        if (now - lastCheckTime > 30_000) {
            checkServerStatus();
            lastCheckTime = now;
        }
        return serverAvailable;
    }

 
    public static void checkServerStatus() {

        try {
            // Derives the probe URL from the post URL: "base/postLog" becomes "base/server-info",
            // and only one slash is added when base already ends with one.
            String baseUrl = serverUrl.replace("/postLog","");
            String url = baseUrl+(baseUrl.endsWith("/")?"server-info":"/server-info");
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

                // An invalid URL or an IO error reaches the catch below and marks the server down.
                Response response = httpClient.newCall(request).execute();
                setServerAvailable(response.isSuccessful());
                response.close();

                if (!serverAvailable) {
                    int code = response.code();
                }


        } catch (Exception e) {
            setServerAvailable( false);
        }


    }




    /**
     * Posts asynchronously to the URL captured in the entry, so entries queued before a URL change
     * still go to the old server.
     */
    public static void sendLog(LogEntry logEntry) {
        String json = toJson2(logEntry);
        // 压缩数据
        byte[] gzipData = GzipUtils.gzip(json);

        RequestBody body = RequestBody.create(
                gzipData,
                MediaType.parse("application/json; charset=utf-8")
        );

        Request request = new Request.Builder()
                .url(logEntry.url)
                .addHeader("Content-Encoding", "gzip") // ← 关键：告诉服务器这是压缩的
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure marks the server down and keeps the JSON for retry; because
                // lastCheckTime is not reset, the loop drops new entries until the next probe, up
                // to 30 seconds later.
                setServerAvailable( false);
                LocalLogStorage.append(getContext(), json);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();

                if (!response.isSuccessful()) {
                    setServerAvailable( false);
                    LocalLogStorage.append(getContext(), json);
                } else {
                    // Success also clears any stored copy of this id left by an earlier failed
                    // attempt.
                    setServerAvailable( true);
                    LocalLogStorage.remove(getContext(),logEntry.id);
                }
                response.close();
            }
        });
    }

 
    /**
     * Resets the cached state so the next isServerAvailable probes the new server immediately
     * instead of trusting the old result.
     */
    public static void saveServerUrl(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_URL, url).apply();
        serverUrl = url;
        // 切换服务器后重置状态，下次调用时重新检查
        serverAvailable = false; // 重置
        lastCheckTime = 0;
    }

    /**
     * A missing or empty stored value falls back to defaultServerUrl; the probe timer is left as
     * it is.
     */
    public static void loadServerUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        serverUrl = prefs.getString(KEY_URL, null);
        if(TextUtils.isEmpty(serverUrl)){
            serverUrl = defaultServerUrl;
        }
    }

    public static void send(String tag, String category, String message, String extra) {
        if (serverUrl == null) return;
 

        LogEntry entry = new LogEntry(
                serverUrl,
                tag,
                category,
                message,
                extra,
                System.currentTimeMillis()
        );

        // 非阻塞入队
        logQueue.offer(entry);
    }

  
    /**
     * Zeroing lastCheckTime forces a blocking probe now, regardless of the 30-second window.
     */
    public static boolean forceCheckServerStatus() {
        lastCheckTime = 0;
        return isServerAvailable();
    }

    /**
     * 尝试向远程服务器发送一条已构造好的 JSON 字符串（不经过入队以避免循环）。
     * 返回是否发送成功（2xx）。
     */
    public static boolean trySendRawJson(String json) {
        try {
            byte[] gzipData = GzipUtils.gzip(json);

            RequestBody body = RequestBody.create(
                    gzipData,
                    MediaType.parse("application/json; charset=utf-8")
            );

            // Sends to the current serverUrl, not to the url recorded inside the JSON.
            Request request = new Request.Builder()
                    .url(serverUrl)
                    .addHeader("Content-Encoding", "gzip")
                    .post(body)
                    .build();

            Response response = httpClient.newCall(request).execute();
            boolean ok = response.isSuccessful();
            response.close();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }




}

/*
 * Queues debug log records and uploads them as JSON over HTTP POST, one at a time on a single
 * daemon thread, gzip-compressing each body and falling back to plain UTF-8 bytes if compression
 * throws. A task that cannot be queued, fails to send, or comes up during a backoff window is
 * written to LocalLogStorage instead. Every POST and status check reports its outcome through
 * notifyServerSuccess or notifyServerFailure, which share the availability flag, failure count and
 * nextRetryAt. Queued tasks are only drained after init has run with a non-null context. The
 * server address is normalized to end in /postLog, and the status URL is derived from it.
 */
package com.synovex.debuglog

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * 客户端上报工具：
 * - send：入队，由后台线程串行发送，避免阻塞主线程
 * - gzip 压缩上报，支持 Content-Encoding: gzip
 * - 失败或队列满时：日志写入本地缓存（LocalLogStorage）
 */
object DebugLogSender {

    private const val TAG = "DebugLogSender"
    /**
     * Bounds the pending tasks; once the queue is full, send writes the oldest one to local
     * storage to make room.
     */
    private const val QUEUE_CAPACITY = 1000

    const val PREF = "debug_server_pref"
    /**
     * The preferences file and key that hold the saved address, written by saveServerUrl and read
     * by loadServerUrl.
     */
    const val KEY_URL = "server_url"

    private const val POST_PATH = "/postLog"
    private const val STATUS_PATH = "/server-info"

    private val GSON: Gson = Gson()

    // 服务不可用时只产生一次短超时，后续由 nextRetryAt 做指数退避，避免每条日志都等待连接失败。
    private val client = OkHttpClient.Builder()
        .callTimeout(8L, TimeUnit.SECONDS)
        .connectTimeout(3L, TimeUnit.SECONDS)
        .writeTimeout(8L, TimeUnit.SECONDS)
        .readTimeout(8L, TimeUnit.SECONDS)
        .build()

    private val JSON_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

    private val queue = ArrayBlockingQueue<LogTask>(QUEUE_CAPACITY)
    /**
     * A single thread sends tasks serially in queue order, and as a daemon it does not keep the
     * process alive.
     */
    private val worker = Executors.newSingleThreadExecutor(ThreadFactory { r ->
        Thread(r, "debug-log-sender").apply { isDaemon = true }
    })
    /**
     * Makes the worker, LogRetryWorker and AppLogCollector start at most once, even when init is
     * called repeatedly or concurrently.
     */
    private val started = AtomicBoolean(false)

    /**
     * Holds the normalized POST URL; send copies it into each task at enqueue time, so a later
     * change does not redirect tasks already queued.
     */
    @JvmField
    @Volatile
    var serverUrl: String? = null

    /**
     * Used by normalizeServerUrl for blank input and by loadServerUrl when nothing is saved.
     */
    private var defaultServerUrl: String = "http://127.0.0.1:8690"
    private var appContext: android.content.Context? = null

    @Volatile
    private var isServerAvailable = false
    @Volatile
    private var lastServerCheck = 0L
    /**
     * Zero means no backoff; while the current time is before it, the worker persists tasks
     * instead of sending them.
     */
    @Volatile
    private var nextRetryAt = 0L
    /**
     * Capped at 6 by notifyServerFailure and reset to 0 on success or when a new address is saved.
     */
    private var failureCount = 0

    private const val MAX_BACKOFF_MS = 60_000L

    /** 仅影响当前进程；保存地址请使用 saveServerUrl。 */
    @JvmStatic
    fun setDefaultServerUrl(url: String?) {
        // Null or empty input leaves the previous default in place.
        if (!TextUtils.isEmpty(url)) {
            defaultServerUrl = url!!.trim()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun init(context: android.content.Context?, defaultServerUrl: String? = null) {
        // The default is applied before the context check, so it takes effect even when context is
        // null.
        if (!TextUtils.isEmpty(defaultServerUrl)) {
            setDefaultServerUrl(defaultServerUrl)
        }
        // Without a context nothing is started, so tasks queued by send stay queued until init is
        // called with one.
        if (context == null) return

        appContext = context.applicationContext
        // An address already set in memory, for example by saveServerUrl, wins over the saved
        // preference.
        if (TextUtils.isEmpty(serverUrl)) {
            loadServerUrl(appContext)
        }
        if (started.compareAndSet(false, true)) {
            startWorker()
            LogRetryWorker.start(appContext)
            AppLogCollector.start(appContext)
        }
    }

    /** 异步发送（入队，由后台线程发送）。四个参数全部由调用方显式传入。 */
    @JvmStatic
    fun send(method: String?, type: String?, xml: String?, json: String?) {
        // Read once into a local so a concurrent change cannot empty it between the check and its
        // use.
        val target = serverUrl
        if (TextUtils.isEmpty(target)) {
            Log.w(TAG, "服务器地址为空，日志未入队")
            return
        }
        val task = LogTask(
            target!!,
            method,
            if (type == null) "unknown" else type.lowercase(Locale.US),
            xml,
            json,
            System.currentTimeMillis()
        )

        // offer never blocks; if the retry also fails because another thread refilled the queue,
        // the new task is persisted, and persist does nothing before init has stored a context.
        if (!queue.offer(task)) {
            // 队列已满：最旧的一条先落盘，再尝试入队
            queue.poll()?.let { persist(it) }
            if (!queue.offer(task)) {
                persist(task)
            }
        }
    }

    /** 设置并保存服务器地址。业务项目只调用这里，不需要了解 SharedPreferences 细节。 */
    @JvmStatic
    fun saveServerUrl(context: android.content.Context?, url: String?) {
        // Null or blank input becomes the default address; with a null context the address is only
        // changed in memory.
        val normalized = normalizeServerUrl(url)
        context?.getSharedPreferences(PREF, android.content.Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_URL, normalized)
            ?.apply()
        serverUrl = normalized
        // Clears availability and backoff state so the new address is tried immediately.
        isServerAvailable = false
        lastServerCheck = 0L
        nextRetryAt = 0L
        failureCount = 0
        appContext?.let {
            AppLogCollector.start(it)
        }
    }

    /**
     * 同步发送已构造好的 JSON。
     *
     * @return HTTP 状态码；内容为空或网络异常返回 -1，未配置服务器地址返回 0
     */
    @JvmStatic
    fun postRawJson(json: String?): Int {
        // Returns -1 for empty input without any network call; postJsonBody returns 0 when no
        // address is set.
        if (TextUtils.isEmpty(json)) return -1
        return postJsonBody(json!!)
    }

    /** true 表示 HTTP 2xx。 */
    @JvmStatic
    fun trySendRawJson(json: String?): Boolean {
        val code = postRawJson(json)
        return code in 200..299
    }

    /** 同步上报一批应用日志；true 表示 HTTP 2xx。 */
    @JvmStatic
    fun sendAppLogBatch(batch: Any?): Boolean {
        // Returns false before serializing when no address is configured.
        if (TextUtils.isEmpty(serverUrl)) return false
        val code = postJsonBody(GSON.toJson(batch))
        return code in 200..299
    }

    /**
     * True only when an address is set and the last recorded outcome was a success.
     */
    @JvmStatic
    fun isServerAvailable(): Boolean = !TextUtils.isEmpty(serverUrl) && isServerAvailable

    @JvmStatic
    fun forceCheckServerStatus(): Boolean {
        // Blocks the calling thread for up to the 8-second call timeout while the GET runs.
        lastServerCheck = 0
        checkServerStatus()
        return isServerAvailable()
    }

    @JvmStatic
    @Synchronized
    fun notifyServerFailure() {
        isServerAvailable = false
        lastServerCheck = System.currentTimeMillis()
        failureCount = min(failureCount + 1, 6)
        // Delay is 5000 ms shifted by failureCount-1: 1→5s, 2→10s, 3→20s, 4→40s, 5→80s capped to
        // 60s; at 6 the shift stays at 4, so it remains 60s.
        val delay = min(MAX_BACKOFF_MS, 5_000L shl min(failureCount - 1, 4))
        nextRetryAt = System.currentTimeMillis() + delay
    }

    @JvmStatic
    @Synchronized
    fun notifyServerSuccess() {
        isServerAvailable = true
        lastServerCheck = System.currentTimeMillis()
        // Success clears any backoff, so the worker sends the next task immediately.
        nextRetryAt = 0
        failureCount = 0
    }

    // ---------------- 工作线程 ----------------

    private fun startWorker() {
        worker.execute(object : Runnable {
            override fun run() {
                while (!Thread.currentThread().isInterrupted) {
                    var task: LogTask
                    try {
                        // take blocks until a task arrives; an interrupt restores the flag and
                        // ends the loop.
                        task = queue.take()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        break
                    }
                    try {
                        // During backoff the network is skipped entirely, so the task goes
                        // straight to local storage.
                        if (System.currentTimeMillis() < nextRetryAt) {
                            persist(task)
                            continue
                        }
                        val success = sendInternalSync(task)
                        if (!success) {
                            // 失败：落盘
                            persist(task)
                        }
                    } catch (e: Throwable) {
                        // Catching Throwable keeps the loop alive after any error, and the task is
                        // kept locally.
                        Log.e(TAG, "发送日志失败", e)
                        persist(task)
                    }
                }
            }
        })
    }

    // ---------------- 内部 ----------------

    class LogTask(
        val url: String,
        val method: String?,
        val type: String,
        val xml: String?,
        val json: String?,
        val timestamp: Long
    ) {
        // transient 标记：用 GSON 持久化本地缓存时不输出该字段
        @Transient
        var persisted = false
        /**
         * A fresh random id per instance, serialized with the task and used as the key when
         * removing its cached copy.
         */
        val logId: String = UUID.randomUUID().toString()
    }

    /**
     * The same JSON is used both as the upload body and as the locally cached record.
     */
    private fun buildJson(task: LogTask): String = GSON.toJson(task)

    /**
     * 通用 gzip + POST：直接把已构造好的 JSON 上报。
     * 供 postRawJson 与 sendAppLogBatch 共用。
     */
    private fun postJsonBody(json: String): Int {
        // Posts to the current serverUrl rather than a per-task URL, returning 0 when none is set.
        val url = serverUrl
        if (TextUtils.isEmpty(url)) return 0
        var body: ByteArray
        var gzipUsed: Boolean
        try {
            body = GzipUtils.gzip(json)
            gzipUsed = true
        } catch (e: RuntimeException) {
            body = json.toByteArray(StandardCharsets.UTF_8)
            gzipUsed = false
        }
        val builder = Request.Builder()
            .url(url!!)
        builder.method("POST", body.toRequestBody(JSON_TYPE))
        if (gzipUsed) {
            builder.header("Content-Encoding", "gzip")
        }
        return try {
            client.newCall(builder.build()).execute().use { response ->
                if (response.isSuccessful) {
                    notifyServerSuccess()
                } else {
                    notifyServerFailure()
                }
                // Any status code is returned to the caller, but only 2xx counts as success for
                // backoff.
                response.code
            }
        } catch (e: Exception) {
            // Network or request errors count as a failure and are reported as -1.
            notifyServerFailure()
            -1
        }
    }

    /**
     * 实际发起 HTTP 上报。成功返回 true，失败返回 false（调用方据此决定是否持久化）。
     * gzip 压缩失败时降级为明文上报，不因压缩异常而丢弃日志。
     */
    private fun sendInternalSync(task: LogTask): Boolean {
        // Sends to task.url, the address captured when the task was queued.
        val json = buildJson(task)

        var body: ByteArray
        var gzipUsed: Boolean
        try {
            body = GzipUtils.gzip(json)
            gzipUsed = true
        } catch (e: RuntimeException) {
            Log.w(TAG, "gzip 失败，改用明文上报", e)
            body = json.toByteArray(StandardCharsets.UTF_8)
            gzipUsed = false
        }

        val builder = Request.Builder()
            .url(task.url)
        builder.method("POST", body.toRequestBody(JSON_TYPE))
        if (gzipUsed) {
            builder.header("Content-Encoding", "gzip")
        }

        return try {
            client.newCall(builder.build()).execute().use { response ->
                val ok = response.isSuccessful
                if (ok) {
                    notifyServerSuccess()
                    // 上报成功 -> 清掉可能存在的本地缓存
                    if (task.persisted) {
                        LocalLogStorage.remove(appContext, task.logId)
                        task.persisted = false
                    }
                } else {
                    notifyServerFailure()
                    Log.w(TAG, "上报失败，HTTP " + response.code + "，已转入本地重试")
                }
                ok
            }
        } catch (e: Exception) {
            notifyServerFailure()
            Log.w(TAG, "上报失败，已转入本地重试：" + e.message)
            false
        }
    }

    private fun persist(task: LogTask?) {
        // Skips null tasks, tasks already cached (avoiding duplicate entries), and calls made
        // before init has stored a context.
        if (task == null || task.persisted || appContext == null) return
        val json = buildJson(task)
        // The flag is set only when the append reports success, so a failed write can be retried
        // later.
        if (LocalLogStorage.append(appContext, json)) {
            task.persisted = true
        }
    }

    // ---------------- 地址配置 ----------------

    @JvmStatic
    fun loadServerUrl(context: android.content.Context?) {
        val ctx = context ?: return
        val sp = ctx.getSharedPreferences(PREF, android.content.Context.MODE_PRIVATE)
        val saved = sp.getString(KEY_URL, null)
        // An empty saved value falls back to the default, and either value is normalized.
        serverUrl = normalizeServerUrl(if (TextUtils.isEmpty(saved)) defaultServerUrl else saved)
    }

    @JvmStatic
    fun normalizeServerUrl(url: String?): String {
        var value = if (url == null) "" else url.trim()
        if (TextUtils.isEmpty(value)) value = defaultServerUrl
        if (!value.startsWith("http://") && !value.startsWith("https://")) {
            value = "http://" + value
        }
        // 允许用户粘贴 http://host:8690 或 http://host:8690/ 或完整 /postLog。
        while (value.endsWith("/")) {
            value = value.substring(0, value.length - 1)
        }
        // 保存时统一拼成 .../postLog；状态检查时会自动反推 .../server-info。
        val schemeIndex = value.indexOf("://")
        val slash = if (schemeIndex >= 0) value.indexOf('/', schemeIndex + 3) else -1
        if (slash < 0 || slash == value.length - 1) {
            val base = if (slash < 0) value else value.substring(0, slash)
            value = base + POST_PATH
        } else if (POST_PATH != value.substring(slash)) {
            value += POST_PATH
        }
        return value
    }

    /**
     * A blocking GET whose outcome feeds the same backoff state as uploads; with no address it
     * only clears availability.
     */
    private fun checkServerStatus() {
        val currentUrl = serverUrl
        if (TextUtils.isEmpty(currentUrl)) {
            isServerAvailable = false
            return
        }
        val request = Request.Builder()
            .url(toStatusUrl(currentUrl!!))
            .method("GET", null)
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    notifyServerSuccess()
                } else {
                    notifyServerFailure()
                }
                lastServerCheck = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            notifyServerFailure()
            lastServerCheck = System.currentTimeMillis()
            Log.w(TAG, "服务器状态检查失败：" + e.message)
        }
    }

    private fun toStatusUrl(postUrl: String): String {
        var value = postUrl
        if (value.endsWith(POST_PATH)) {
            value = value.substring(0, value.length - POST_PATH.length)
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length - 1)
        }
        return value + STATUS_PATH
    }

}

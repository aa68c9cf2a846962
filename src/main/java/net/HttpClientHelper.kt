/*
 * Sends SOAP-style POST requests over OkHttp and returns the text between <{method}Result> tags,
 * or a bare JSON body. enqueue and execute share one path: buildRequest assembles the headers,
 * body and URL, getClient picks a cached client keyed by timeout settings, the call is registered
 * in activeCalls under the host's cancelTag, and parseResponse extracts the payload. In enqueue,
 * every outcome reaches the callback through mainHandler. execute returns or throws on the calling
 * thread. Once a call has been added to activeCalls, each exit path removes it again.
 */
package net

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.ixbezo.washsystem.config.Constans
import com.ixbezo.washsystem.ui.TaskRunnable
import calls.CallRegistry
import app.net.RouterLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import app.util.AppUtils
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class HttpClientHelper(
    val headerFactory: RouterLogger,
    val bodyEncoder: AppUtils,
    @JvmField val logger: NetLogger
) {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keys have the form read/call/connect/retry, e.g. 15000/30000/10000/true, so requests with
     * equal settings share one client and its connection pool.
     */
    val clientCache = ConcurrentHashMap<String, OkHttpClient>()
    @JvmField val activeCalls = CallRegistry()

    /**
     * The callback is reached only through mainHandler. It gets a TaskRunnable when the host is
     * gone or the call was canceled, an ErrorTask on any failure, or a ResponseTask with the
     * parsed payload.
     */
    fun enqueue(request: NetRequest, callback: NetCallback) {
        val host = request.host
        // This check comes first, so a request from a destroyed lifecycle owner builds nothing and
        // never reaches the network.
        if (isHostDestroyed(host)) {
            mainHandler.post(TaskRunnable(1, this, callback))
            return
        }
        val loadingKey = request.cacheKey
        val httpRequest = try {
            buildRequest(request)
        } catch (e2: NetException) {
            postError(callback, e2)
            return
        }
        // Failures while building the client or the call are wrapped in the generic network
        // message rather than propagated.
        val call: RealCall = try {
            val client = getClient(request.cacheStrategy)
            RealCall(client, httpRequest, false)
        } catch (e3: Throwable) {
            postError(callback, NetException("网络不给力，请稍后重试", e3))
            return
        }
        val cancelTag = host.cancelTag
        // The call is registered before enqueue; the outer catch removes it again if enqueue
        // itself throws.
        activeCalls.addListener(cancelTag, call)
        try {
            call.enqueue(object : Callback {
                override fun onResponse(okCall: Call, response: Response) {
                    activeCalls.removeListener(cancelTag, okCall)
                    postDismiss(null, loadingKey)
                    // A canceled call's response is closed and discarded, never parsed.
                    val canceledByFramework = okCall.isCanceled()
                    val handler = mainHandler
                    val log = logger
                    val m = request.method
                    if (canceledByFramework) {
                        log.logLine("", "$m canceled (response dropped)")
                        closeResponse(response)
                        handler.post(TaskRunnable(1, this@HttpClientHelper, callback))
                        return
                    }
                    // Liveness is checked again on the OkHttp thread because the owner may have
                    // been destroyed while the request was in flight. An exception from
                    // isHostAlive counts as alive, which leaves the decision to the lifecycle
                    // check.
                    val hostDestroyed = try {
                        host != null && !host.isHostAlive
                    } catch (e: Throwable) {
                        false
                    } || isHostDestroyed(host)
                    if (hostDestroyed) {
                        log.logLine("", "$m canceled (response dropped)")
                        closeResponse(response)
                        handler.post(TaskRunnable(1, this@HttpClientHelper, callback))
                        return
                    }
                    // Null here only marks a failed read, which has already been reported, so the
                    // elvis return ends the callback. The finally block closes the response on
                    // both paths.
                    val rawBody = try {
                        response.body?.string() ?: ""
                    } catch (e3: Throwable) {
                        val cause = if (e3 is IOException) e3 else IOException(e3)
                        postError(callback, toNetworkException(cause))
                        null
                    } finally {
                        closeResponse(response)
                    } ?: return
                    // The raw text is logged before parsing, so it appears even when parseResponse
                    // rejects it.
                    log.logLine("", m + rawBody)
                    log.logDetailed(m, "response", rawBody, null)
                    val parsed = try {
                        parseResponse(request, rawBody)
                    } catch (e4: NetException) {
                        postError(callback, e4)
                        return
                    }
                    log.logDetailed(m, "response", null, parsed)
                    handler.post(ResponseTask(this@HttpClientHelper, callback, parsed))
                }

                // Runs the same cancel and destroyed-host checks as onResponse, but there is no
                // response to close.
                override fun onFailure(okCall: Call, exception: IOException) {
                    activeCalls.removeListener(cancelTag, okCall)
                    postDismiss(null, loadingKey)
                    val canceledByFramework = okCall.isCanceled()
                    val log = logger
                    val m = request.method
                    if (canceledByFramework) {
                        log.logLine("", "$m canceled")
                        mainHandler.post(TaskRunnable(1, this@HttpClientHelper, callback))
                        return
                    }
                    val hostDestroyed = try {
                        host != null && !host.isHostAlive
                    } catch (e4: Throwable) {
                        false
                    } || isHostDestroyed(host)
                    if (hostDestroyed) {
                        log.logLine("", "$m canceled")
                        mainHandler.post(TaskRunnable(1, this@HttpClientHelper, callback))
                        return
                    }
                    log.logLine("", "$m failure: $exception")
                    postError(callback, toNetworkException(exception))
                }
            })
        } catch (e4: Throwable) {
            activeCalls.removeListener(cancelTag, call)
            postError(callback, NetException("网络不给力，请稍后重试", e4))
            return
        }
    }

    /**
     * This is the blocking variant. It returns the parsed payload or throws NetException, and it
     * never consults mainHandler or the host lifecycle.
     */
    @Throws(NetException::class)
    fun execute(request: NetRequest): String {
        val host = request.host
        val httpRequest = buildRequest(request)
        val call = try {
            val client = getClient(request.cacheStrategy)
            RealCall(client, httpRequest, false)
        } catch (e2: Throwable) {
            throw NetException("网络不给力，请稍后重试", e2)
        }
        val cancelTag = host.cancelTag
        activeCalls.addListener(cancelTag, call)
        var response: Response? = null
        return try {
            response = call.execute()
            val rawBody = response.body?.string() ?: ""
            logger.logLine("", request.method + rawBody)
            logger.logDetailed(request.method, "response", rawBody, null)
            parseResponse(request, rawBody)
        } catch (e: NetException) {
            throw e
        } catch (e: IOException) {
            // An IOException on a canceled call gets the generic message instead of being
            // classified as a timeout.
            if (call.isCanceled()) {
                throw NetException("网络不给力，请稍后重试", IOException("canceled"))
            }
            throw toNetworkException(e)
        } catch (e: Throwable) {
            // Other throwables are wrapped in IOException so toNetworkException can classify them
            // by message.
            val cause = if (e is IOException) e else IOException(e)
            throw toNetworkException(cause)
        } finally {
            activeCalls.removeListener(cancelTag, call)
            closeResponse(response)
        }
    }

    /**
     * The loading UI is held weakly, so a queued dismissal does not keep it alive; if it has been
     * collected, run does nothing.
     */
    class DismissLoadingTask(val reference: WeakReference<ClientLoadCallback2>, val message: String) : Runnable {
        override fun run() {
            reference.get()?.dismissLoading(message)
        }
    }

    fun postDismiss(reference: WeakReference<ClientLoadCallback2>?, message: String) {
        reference ?: return
        mainHandler.post(DismissLoadingTask(reference, message))
    }

    fun postError(callback: NetCallback, error: NetException) {
        mainHandler.post(ErrorTask(this, callback, error))
    }

    @Throws(NetException::class)
    fun buildRequest(request: NetRequest): Request {
        val headers = try {
            RouterLogger.buildHeaders(request)
        } catch (e: Throwable) {
            throw NetException("${e.message}", e)
        }
        val body = try {
            AppUtils.buildSignString(request)
        } catch (e: Throwable) {
            throw NetException("${e.message}", e)
        }
        val method = request.method
        // The URL is joined from several pieces; when the request's url is empty,
        // Constans.getCurrentServer() is used in its place.
        val url = try {
            val builder = StringBuilder()
            builder.append(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            val url = request.url
            builder.append(if (TextUtils.isEmpty(url)) Constans.getCurrentServer() else url)
            androidx.appcompat.graphics.drawable.a_2.k(byteArrayOf(84), builder)
            builder.append(Constans.getFixedText()).toString()
        } catch (e2: Throwable) {
            throw NetException("${e2.message}", e2)
        }
        if (TextUtils.isEmpty(url)) {
            throw NetException("", null as Throwable?)
        }
        val httpRequest = try {
            val mediaType = "text/xml".toMediaType()
            val requestBody = body.toRequestBody(mediaType)
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.header("User-Agent", "netkit")
            requestBuilder.header("Content-Type", "text/xml")
            requestBuilder.header("SOAPAction", "http://tempuri.org/$method")
            requestBuilder.header("Connection", "close")
            requestBuilder.header("Accept-Encoding", "gzip")
            requestBuilder.method("POST", requestBody)
            // Headers from RouterLogger are applied after the fixed ones, and header() replaces,
            // so a same-named entry overrides the fixed value.
            val iterator = headers.entries.iterator()
            while (true) {
                if (!iterator.hasNext()) break
                val (key, value) = iterator.next()
                // 只接受可打印 ASCII 的请求头值
                if (value == null || value.all { ch: Char -> ch.code in 32..126 }) {
                    val key2 = key
                    // A null value passes the ASCII check and is sent as an empty header.
                    val value2 = value ?: ""
                    requestBuilder.header(key2, value2)
                } else {
                    logger.logLine("", "跳过非 ASCII 请求头 " + key + "=" + value)
                }
            }
            requestBuilder.build()
        } catch (e4: Throwable) {
            throw NetException("${e4.message}", e4)
        }
        logger.logLine("", method + url)
        logger.logLine("", body)
        logger.logDetailed(method, "request", body, null)
        return httpRequest
    }

    /**
     * The lock-free read serves the common case. The second read inside synchronized stops two
     * threads from both building a client for the same key.
     */
    fun getClient(options: AdapterRefreshCallback): OkHttpClient {
        val key = "${options.readTimeoutMillis}/${options.callTimeoutMillis}/${options.connectTimeoutMillis}/${options.retryOnConnectionFailure}"
        clientCache[key]?.let {
            return it
        }
        synchronized(clientCache) {
            clientCache[key]?.let {
                return it
            }
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(options.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            builder.readTimeout(options.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            builder.callTimeout(options.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            builder.retryOnConnectionFailure(options.retryOnConnectionFailure)
            val okHttpClient = builder.build()
            clientCache[key] = okHttpClient
            return okHttpClient
        }
    }

    /**
     * Takes the text between the first start tag and the next end tag, e.g. method Login with body
     * <LoginResult>{"a":1}</LoginResult> yields {"a":1}. Failing that, a trimmed body starting
     * with { or [ is returned whole; anything else throws. The 404 check runs before both.
     */
    @Throws(NetException::class)
    fun parseResponse(request: NetRequest, rawBody: String?): String {
        // 404 页面不含 SOAP 的 {Method}Result 包裹，直接给出"地址不存在"的可读提示
        if (rawBody != null && rawBody.contains("404") && rawBody.contains("Not Found")) {
            throw NetException("接口地址不存在（404），请检查工厂码/域名", null)
        }
        val method = request.method
        val startTag = "<${method}Result>"
        val endTag = "</${method}Result>"
        var json: String? = null
        if (rawBody != null) {
            val startIndex = rawBody.indexOf(startTag)
            if (startIndex >= 0) {
                // Searching from startIndex ensures the end tag found comes after the start tag.
                val endIndex = rawBody.indexOf(endTag, startIndex)
                if (endIndex >= 0) {
                    json = rawBody.substring(startIndex + startTag.length, endIndex)
                }
            }
        }
        // An empty element returns an empty string rather than falling through to the JSON check.
        if (json != null) {
            return json
        }
        val trimmed = rawBody?.trim() ?: ""
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return trimmed
        }
        throw NetException("${method}Result> 包裹", null)
    }

    companion object {
        @JvmStatic
        fun closeResponse(response: Response?) {
            try {
                response?.body?.close()
            } catch (th: Throwable) {
            }
        }

        @JvmStatic
        fun isHostDestroyed(host: NetHost?): Boolean {
            return try {
                val owner = host?.hostLifecycleOwner ?: return false
                owner.lifecycle.currentState == Lifecycle.State.DESTROYED
            } catch (e: Throwable) {
                false
            }
        }

        @JvmStatic
        fun toNetworkException(e: IOException): NetException {
            if (e is SocketTimeoutException) return NetException("网络连接超时，请稍后重试", e)
            val detail = e.message?.lowercase(Locale.getDefault())
            if (detail?.contains("timeout") == true) return NetException("网络连接超时，请稍后重试", e)
            return NetException("网络不给力，请稍后重试", e)
        }
    }
}

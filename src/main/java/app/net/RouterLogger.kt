/*
 * Implements ARouter's ILogger by writing to android Log only while the shared debugEnabled flag
 * is set. Every instance reads and writes the same static flags, and stackTraceEnabled decides
 * whether formatStackElement adds thread and frame details. The companion also holds argument
 * checks, a primitive-to-wrapper class mapping and a header map builder. It also parses JSON
 * response bodies into a ResponseState, limits the rate of API calls and keeps the application
 * context.
 */
package app.net

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.crypto.CipherUtil
import app.request.ResponseState
import com.alibaba.android.arouter.facade.template.ILogger
import com.ixbezo.washsystem.config.Constans
import net.NetRequest

class RouterLogger : ILogger {

    constructor() {
        com.google.gson.Gson()
    }

    constructor(mode: Int)

    companion object {

        // Holds the application context, set once by init.
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null
        // Written by showLog and read by every logging method.
        @JvmField
        var debugEnabled: Boolean = false
        // Written by showStackTrace; when false, formatStackElement adds no details.
        @JvmField
        var stackTraceEnabled: Boolean = false
        // elapsedRealtime of the last call that shouldInterceptApiCall let through; starts at 0.
        @JvmField
        var lastCallTime: Long = 0L
        @JvmStatic private val RATE_LIMIT_MS = 600L // 调用间隔小于这个值（毫秒）时被拦截

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero fails as well as negative values.
            if (parallelism < 1) {
                val s = "Expected positive parallelism level, but got $parallelism"
                throw IllegalArgumentException(s)
            }
        }

        @JvmStatic
        fun getJavaObjectType(type: kotlin.reflect.KClass<*>): Class<*> {
            // A primitive class maps to its boxed type, for example int to java.lang.Integer and
            // void to Void; any other class is returned unchanged.
            val c = type.java
            if (c.isPrimitive) {
                when (c.name) {
                    "double" -> return Double::class.javaObjectType
                    "int" -> return Int::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "void" -> return Void::class.java
                    "boolean" -> return Boolean::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "short" -> return Short::class.javaObjectType
                    else -> {}
                }
            }
            return c
        }

        @JvmStatic
        fun buildHeaders(options: NetRequest): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            val s = CipherUtil.decodeXorUtf8(byteArrayOf())
            val builder = StringBuilder()
            val headerValue = options.url
            map[s] = builder.append(if (TextUtils.isEmpty(headerValue)) Constans.getCurrentServer() else headerValue)
                .append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                .append(Constans.getFixedText()).toString()
            return map
        }

        @JvmStatic
        fun parseResponseState(body: String): ResponseState {
            // An empty body, JSON that is not an object, or a parse error all give the default
            // state (true, false).
            if (body.length == 0) {
                return ResponseState(true, false)
            }
            val json: com.google.gson.JsonObject = try {
                val element = com.google.gson.JsonParser.parseString(body)
                if (element !is com.google.gson.JsonObject) {
                    return ResponseState(true, false)
                }
                element.asJsonObject
            } catch (e: Throwable) {
                return ResponseState(true, false)
            }
            val result = json.get("result")
            if (result != null && result is com.google.gson.JsonObject) {
                val resultJson = result.asJsonObject
                // The status comes from the nested result object, then from the top level, then
                // defaults to 1. {"result":{},"status":-100} gives (false, true).
                val status = readInt(resultJson, "status", readInt(json, "status", 1))
                readString(resultJson, "message", readString(json, "message", null))
                return ResponseState(status == 1, status == -100)
            }
            val flag = json.get("")
            if (flag != null && flag !is com.google.gson.JsonNull) {
                val success: Boolean = try {
                    flag.asBoolean
                } catch (e: Throwable) {
                    readInt(json, "", 0) == 1
                }
                // A code of -100 sets the second flag whatever the success value is.
                val code = readInt(json, "code", 0)
                if (readString(json, "msg", null) == null) {
                    readString(json, "message", null)
                }
                return ResponseState(success, code == -100)
            }
            // With no result object and no flag, the body counts as the default state (true,
            // false).
            return ResponseState(true, false)
        }

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> {
            // Kotlin's lazy(initializer) uses synchronized mode, so the initializer runs at most
            // once across threads.
            return lazy(initializer)
        }

        @JvmStatic
        fun checkArgumentNotNull(value: Any?, name: String) {
            if (value == null) {
                throw IllegalArgumentException(name + " may not be null")
            }
        }

        @JvmStatic
        fun readInt(json: com.google.gson.JsonObject, key: String, defaultValue: Int): Int {
            // A missing key, JSON null, or a value whose asInt throws, such as "abc", gives the
            // default; a string such as "1" parses to 1.
            val element = json.get(key)
            if (element != null && element !is com.google.gson.JsonNull) {
                return try {
                    element.asInt
                } catch (e: Throwable) {
                    defaultValue
                }
            }
            return defaultValue
        }

        @JvmStatic
        fun readString(json: com.google.gson.JsonObject, key: String, defaultValue: String?): String? {
            // A number primitive comes back as its text, so 5 gives "5"; a missing key or JSON
            // null gives the default.
            val element = json.get(key)
            if (element != null && element !is com.google.gson.JsonNull) {
                return try {
                    element.asString
                } catch (e: Throwable) {
                    defaultValue
                }
            }
            return defaultValue
        }

        @JvmStatic
        fun ensureNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * 保存应用上下文（仅首次有效）
         */
        @JvmStatic
        fun init(context: Context?) {
            // Storing applicationContext rather than the given context keeps the static field from
            // holding an Activity.
            if (context != null && appContext == null) {
                appContext = context.applicationContext
            }
        }

        @JvmStatic
        fun verifyPositive(value: Int, name: String?) {
            // Zero fails too; the message reads, for example, "count > 0 required but it was 0".
            if (value <= 0) {
                throw IllegalArgumentException("$name > 0 required but it was $value")
            }
        }

        /**
         * 判断本次调用距上次放行是否过近
         * @return true 表示应该拦截，false 表示放行
         */
        @JvmStatic
        fun shouldInterceptApiCall(): Boolean {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the window.
            val now = SystemClock.elapsedRealtime()
            val shouldIntercept = (now - lastCallTime < RATE_LIMIT_MS)

            // Blocked calls do not move lastCallTime, so the window runs from the last allowed
            // call: allowed at 1000, blocked at 1500, allowed again at 1650.
            if (!shouldIntercept) {
                lastCallTime = now
            }
            return shouldIntercept
        }

        @JvmStatic
        fun formatStackElement(element: StackTraceElement): String {
            val builder = StringBuilder()
            builder.append("[")
            // With stack traces off, the result is just "[ ] ".
            if (stackTraceEnabled) {
                val threadName = Thread.currentThread().name
                val fileName = element.fileName
                val className = element.className
                val methodName = element.methodName
                val threadId = Thread.currentThread().id
                val lineNumber = element.lineNumber
                builder.append("ThreadId=")
                    .append(threadId)
                    .append(" & ThreadName=")
                    .append(threadName)
                    .append(" & FileName=")
                    .append(fileName)
                    .append(" & ClassName=")
                    .append(className)
                    .append(" & MethodName=")
                    .append(methodName)
                    .append(" & LineNumber=")
                    .append(lineNumber)
            }
            builder.append(" ] ")
            return builder.toString()
        }
    }

    override fun debug(tag: String?, message: String?) {
        if (debugEnabled) {
            // The frame at index 3 of the current thread's stack is the one formatStackElement
            // reports.
            val stackElement = Thread.currentThread().stackTrace[3]
            // A null or empty tag falls back to "ARouter::", the same value getDefaultTag returns.
            Log.d(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                message + formatStackElement(stackElement)
            )
        }
    }

    override fun error(tag: String?, message: String?) {
        if (debugEnabled) {
            val stackElement = Thread.currentThread().stackTrace[3]
            Log.e(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                message + formatStackElement(stackElement)
            )
        }
    }

    override fun getDefaultTag(): String = "ARouter::"

    override fun info(tag: String?, message: String?) {
        if (debugEnabled) {
            val stackElement = Thread.currentThread().stackTrace[3]
            Log.i(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                message + formatStackElement(stackElement)
            )
        }
    }

    /**
     * Monitor mode is always off, and monitor ignores its message.
     */
    override fun isMonitorMode(): Boolean = false

    override fun monitor(message: String?) = Unit

    override fun showLog(enabled: Boolean) {
        // The flag is static, so this turns logging on or off for every instance.
        debugEnabled = enabled
    }

    override fun showStackTrace(enabled: Boolean) {
        stackTraceEnabled = enabled
    }

    override fun warning(tag: String?, message: String?) {
        if (debugEnabled) {
            val stackElement = Thread.currentThread().stackTrace[3]
            Log.w(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                message + formatStackElement(stackElement)
            )
        }
    }

    override fun error(tag: String?, message: String?, throwable: Throwable?) {
        if (debugEnabled) {
            // This overload passes the throwable to Log.e and adds no stack-frame suffix.
            Log.e(if (TextUtils.isEmpty(tag)) "ARouter::" else tag, message, throwable)
        }
    }
}

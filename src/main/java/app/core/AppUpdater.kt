/*
 * Provides a LogPrinter that writes messages to the Android log, plus a companion of static
 * helpers shared across the app. The companion holds two pieces of shared mutable state: the
 * application and a cache directory that is chosen lazily. While application is unset, context
 * falls back to WashWaterApplication.appContext. The other helpers read a file as Base64, build a
 * log tag from the caller's stack frame, start a coroutine-backed source, deliver a one-time
 * completion signal and read bounded numeric system properties.
 */
package app.core

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.util.Log
import app.crypto.CipherUtil
import app.functional.Function2
import callback.ChooseViewCallback
import com.ixbezo.washsystem.application.WashWaterApplication
import coroutines.CoroutineSupport
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import logging.LogPrinter
import observer.CompletionObserver
import sequence.ConfirmClickListener2

open class AppUpdater : LogPrinter {
    // Prints each line separately, in pieces of at most 4000 characters
    override fun log(priority: Int, tag: String, message: String) {
        val length = message.length
        var start = 0
        // Walks the message by index and skips each newline, so blank lines print nothing. For
        // example, "ab\n\ncd" prints "ab" and then "cd", and a 9000-character line with no newline
        // prints 4000, 4000 and 1000 characters. An empty message prints nothing.
        while (start < length) {
            if (message[start] == '\n') {
                start++
                continue
            }
            var end = Math.min(start + 4000, length)
            val newline = message.indexOf('\n', start)
            if (newline != -1) {
                end = Math.min(end, newline)
            }
            Log.println(priority, tag, message.substring(start, end))
            start = end
        }
    }

    companion object {
        /**
         * While this is null, context returns WashWaterApplication.appContext instead of this
         * object's applicationContext.
         */
        @JvmField
        var application: WashWaterApplication? = null

        /**
         * Filled on the first read of cacheDirectory and reused after that; assigning it directly
         * skips the storage checks there.
         */
        var cacheDir: File? = null

        @JvmStatic
        val context: Context
            get() {
                val app = application ?: return WashWaterApplication.appContext
                return app.applicationContext
            }

        /**
         * getInstance, getAppContext and getApp all return the same context property.
         */
        @JvmStatic
        fun getInstance(): Context = context

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getApp(): Context = context

        @JvmStatic
        fun logDebug(msg: String?) {
            Log.d(buildLogTag(), msg.toString())
        }

        /**
         * Sizes the buffer from the file length and reads it with one call. If opening or reading
         * throws IOException, the empty array is encoded instead. NO_WRAP keeps the output on one
         * line.
         */
        @JvmStatic
        fun readFileBase64(path: String): String {
            val f = File(path)
            var bytes = ByteArray(0)
            try {
                val content = ByteArray(f.length().toInt())
                val fis = FileInputStream(f)
                fis.read(content)
                fis.close()
                bytes = content
            } catch (e: IOException) {
            }

            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        @JvmStatic
        val cacheDirectory: File
            get() {
                val context = AppUpdater.context

                if (AppUpdater.cacheDir == null) {
                    // Uses the internal cache when the external storage state differs from the
                    // value decoded by CipherUtil and the storage is removable. Otherwise it
                    // prefers the external cache and falls back to the internal one when that is
                    // null.
                    if (CipherUtil.decodeXorUtf8(byteArrayOf()) != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
                        AppUpdater.cacheDir = File(context.cacheDir, CipherUtil.decodeXorUtf8(byteArrayOf()))
                    } else {
                        val externalCacheDir = context.externalCacheDir
                        if (externalCacheDir != null) {
                            AppUpdater.cacheDir = File(externalCacheDir, CipherUtil.decodeXorUtf8(byteArrayOf()))
                        } else {
                            AppUpdater.cacheDir = File(context.cacheDir, CipherUtil.decodeXorUtf8(byteArrayOf()))
                        }
                    }
                    // The directory is created only here, so later calls return the stored File
                    // without checking that it still exists.
                    if (!AppUpdater.cacheDir!!.exists())
                        AppUpdater.cacheDir!!.mkdirs()
                }

                return AppUpdater.cacheDir!!
            }


        @JvmStatic
        fun buildLogTag(): String {
            // Index 5 is the caller only at a fixed call depth below this method, such as a direct
            // call to logDebug. Only the simple class name after the last dot is kept.
            val stackTraceElement = Thread.currentThread().stackTrace[5]
            var callerClazzName = stackTraceElement.className
            callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1)
            return "AppUpdater|" + java.lang.String.format(Locale.getDefault(), "", callerClazzName, stackTraceElement.methodName, stackTraceElement.fileName, stackTraceElement.lineNumber)
        }

        @JvmStatic
        fun <T> createSource(context: Function2<*, *, *>): ConfirmClickListener2<T> {
            val source = ConfirmClickListener2<T>()
            val block = context
            // Passes the new source twice, together with the block, to
            // CoroutineSupport.createCoroutine and stores the result as its continuation before
            // returning it.
            source.continuation = CoroutineSupport.createCoroutine(source, source, block)
            return source
        }

        @JvmStatic
        fun notifyCompletion(downstream: CompletionObserver, wip: AtomicInteger, parent: ChooseViewCallback) {
            // Only the call that moves wip from 0 signals downstream; later calls just increment
            // it. So onError or onComplete reaches downstream at most once per counter.
            if (wip.getAndIncrement() == 0) {
                val exception = parent.takeError()
                if (exception != null) {
                    downstream.onError(exception)
                } else {
                    downstream.onComplete()
                }
            }
        }

        @JvmStatic
        fun getLongProperty(name: String, default: Long, min: Long, max: Long): Long {
            // A missing property or a SecurityException yields default with no range check.
            // Otherwise a non-numeric value, or one outside min..max, throws
            // IllegalStateException; for example, "0" with min 1 throws.
            val value = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            } ?: return default
            val parsed = value.toLongOrNull() ?: error("System property '$name' has unrecognized value '$value'")
            if (parsed !in min..max) {
                error("System property '$name' should be in range $min..$max, but is '$parsed'")
            }
            return parsed
        }

        @JvmStatic
        fun getIntProperty(name: String, default: Int, mask: Int): Int {
            // The lower bound is 1. The upper bound is Int.MAX_VALUE when bit 8 of mask is set and
            // 2097150 otherwise: mask 9 allows up to Int.MAX_VALUE, while mask 4 caps at 2097150.
            return getLongProperty(name, default.toLong(), 1L, if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L).toInt()
        }
    }
}

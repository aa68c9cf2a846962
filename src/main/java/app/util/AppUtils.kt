/*
 * Receives Tencent TBS SDK download and install callbacks and logs each status code. Its companion
 * object also holds static helpers for byte-range and radix checks, dp conversion, building a
 * request's sign string, character tests, result unwrapping, an arrow rotation animation and hex
 * formatting. The helpers share no state and need no call order. @JvmStatic makes each one
 * callable as a static method from Java.
 */
package app.util

import app.core.ResultHolder
import text.TextAppender
import header.HeaderInflater
import app.crypto.CipherUtil
import app.net.unwrap
import app.task.RequestParams
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.graphics.drawable.a_2
import com.ixbezo.washsystem.config.Constans
import com.tencent.smtt.sdk.TbsListener
import net.NetRequest
import app.text.HtmlEscaper
import app.codec.HexDigits
import java.util.HashMap

class AppUtils:TbsListener {

    /**
     * Each callback passes its integer code to HeaderInflater.logInt with its own label and the
     * "app" tag, and does nothing else.
     */
    override fun onDownloadFinish(p0: Int) {
        HeaderInflater.logInt(p0, "onDownloadFinish is ", "app")
    }

    override fun onInstallFinish(p0: Int) {
        HeaderInflater.logInt(p0, "onInstallFinish is ", "app")
    }

    override fun onDownloadProgress(p0: Int) {
        HeaderInflater.logInt(p0, "onDownloadProgress:", "app")
    }

    companion object {

        @JvmStatic
        fun regionMatches(first: ByteArray, firstOffset: Int, second: ByteArray, secondOffset: Int, byteCount: Int): Boolean {
            // Nothing checks the bounds, so callers must keep both ranges inside their arrays or
            // an ArrayIndexOutOfBoundsException escapes. A byteCount of zero returns true.
            for (i in 0 until byteCount) {
                if (first[i + firstOffset] != second[i + secondOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The bitwise or is negative exactly when offset or byteCount is negative, so one test
            // covers both. Using size - offset avoids the overflow that offset + byteCount could
            // hit. Example: size 12, offset 5 and byteCount 10 give 7 < 10, so it throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Only radixes 2 through 36 pass; anything else raises IllegalArgumentException with
            // the valid range in the message.
            require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
                "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
            }
        }
/**
         * 换算成px 尺寸
         */
        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            val scale = context.resources.displayMetrics.density
            // The product is truncated toward zero, so dp 3 at density 2.625 gives 7.875 and
            // returns 7.
            return (dp.toFloat() * scale).toInt()
        }

        /**
         * 拼接请求参数、请求方法与请求头构建字符串
         *
         * @param netRequest netRequest
         */
        @JvmStatic
        fun buildSignString(netRequest: NetRequest): String {
            val url = netRequest.url
            // An empty request url falls back to Constans.getCurrentServer() before the secure
            // parameters are built. The headers are copied into a new HashMap rather than read
            // from the request's own map.
            val params: MutableMap<String, String> = RequestParams.buildSecureParams(if (TextUtils.isEmpty(url)) Constans.getCurrentServer() else url, netRequest.retryOnFailure) as MutableMap<String, String>
            val headers: MutableMap<String, String> = HashMap(netRequest.headers)
            val paramData = StringBuffer()
            // Each parameter value, and below each HTML-escaped header value, is wrapped on both
            // sides by text built from its key. The output therefore follows the iteration order
            // of each map.
            for (entry in params.entries) {
                val key = entry.key
                paramData.append(StringBuilder().also { TextAppender.appendDecoded(byteArrayOf(), it, key) }.append(CipherUtil.decodeXorUtf8(byteArrayOf())).toString())
                paramData.append(entry.value)
                paramData.append(StringBuilder().also { TextAppender.appendDecoded(byteArrayOf(), it, key) }.append(CipherUtil.decodeXorUtf8(byteArrayOf())).toString())
            }
            val headerData = StringBuffer()
            for (entry in headers.entries) {
                val key = entry.key
                val value = entry.value
                headerData.append(StringBuilder().also { TextAppender.appendDecoded(byteArrayOf(), it, key) }.append(CipherUtil.decodeXorUtf8(byteArrayOf())).toString())
                if (!TextUtils.equals(key, CipherUtil.decodeXorUtf8(byteArrayOf()))) {
                    headerData.append(HtmlEscaper.escape(value))
                } else {
                    headerData.append(HtmlEscaper.escape(value))
                }
                headerData.append(StringBuilder().also { TextAppender.appendDecoded(byteArrayOf(), it, key) }.append(CipherUtil.decodeXorUtf8(byteArrayOf())).toString())
            }
            headerData.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
            // The parameter block, the method and the header block are joined in that order. The
            // method is then appended once more through TextAppender, and the whole builder goes
            // to a_2.g, whose return value is the result.
            val signData = StringBuilder()
                .append(CipherUtil.decodeXorUtf8(byteArrayOf())).append(paramData).append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                .append(netRequest.method).append(CipherUtil.decodeXorUtf8(byteArrayOf())).append(headerData)
            TextAppender.appendDecoded(byteArrayOf(), signData, netRequest.method)
            return a_2.g(byteArrayOf(), signData)
        }


        /**
         * 判断两个字符是否相等，可选忽略大小写
         */
        @JvmStatic
        fun isCharEqualIgnoreCase(
            c1: Char,
            c2: Char,
            ignoreCase: Boolean
        ): Boolean {
            if (c1 == c2) return true
            if (!ignoreCase) return false

            val u1 = c1.uppercaseChar()
            val u2 = c2.uppercaseChar()
            // Also comparing the lowercase of the uppercase forms catches characters whose
            // uppercase forms differ while their lowercase forms agree.
            return u1 == u2 || u1.lowercaseChar() == u2.lowercaseChar()
        }

        /**
         * 判断是否为空白字符
         */
        @JvmStatic
        public fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)


        /**
         * 若为失败结果则解包其中的值，否则原样返回
         */
        @JvmStatic
        fun getRawResult(result: Any?): Any? = if (result is ResultHolder) result.value.unwrap() else result

        /**
         * 箭头旋转动画
         */
        @JvmStatic
        fun rotateArrow(imageView: ImageView, isExpanded: Boolean) {
            // Expanding turns the view from 0 to 180 degrees and collapsing turns it back. The
            // start angle is fixed rather than read from the current rotation, so toggling
            // mid-animation makes the view jump to it first.
            val start = if (isExpanded) 0f else 180f
            val end = if (isExpanded) 180f else 0f
            // Inside apply, start() resolves to the animator's method because the local start is a
            // Float. The 250 ms linear run begins at once.
            val animator = ObjectAnimator.ofFloat(imageView, "rotation", start, end)
            animator.apply {
                duration = 250
                interpolator = LinearInterpolator()
                start()
            }
        }

        /**
         * 转换为十六进制字符串（去掉前导0）
         */
        @JvmStatic
        fun Int.toHexString8(): String {
            // Zero returns early because stripping every leading zero would otherwise leave an
            // empty string.
            if (this == 0) return "0"
            val tmp = charArrayOf(
                HexDigits.HEX_DIGIT_CHARS[this shr 28 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this shr 24 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this shr 20 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this shr 16 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this shr 12 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this shr  8 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this shr  4 and 0xF],
                HexDigits.HEX_DIGIT_CHARS[this        and 0xF]
            )

            // Each nibble is masked with 0xF, so a negative value keeps all eight digits. Example:
            // 0x1A gives the digits 0,0,0,0,0,0,1,A; the first non-'0' is at index 6, and the two
            // characters from there are returned.
            val pos = tmp.indexOfFirst { it != '0' }.let { if(it == -1) 8 else it }
            return tmp.concatToString(startIndex = pos, endIndex = 8)
        }
    }
}

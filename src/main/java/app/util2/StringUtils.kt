/*
 * Static helpers for strings, numbers, collections, views, spans, bitmaps and coroutine channels,
 * all held in the companion object and marked @JvmStatic so Java code can call them as class
 * methods. The helpers keep no state, so they can be called in any order; several build on one
 * another, for example the parse helpers use isBlank, getLastItem uses isListEmpty, and
 * formatDateTime uses parseIntSafe and toTwoDigitString. Both span builders first assemble the
 * full text and only then attach spans by character offset, because a SpannableString's text is
 * fixed once it is created. Many members near the end are thin aliases that forward to an earlier
 * helper.
 */
package app.util2

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.AppUpdater
import app.crypto.CipherUtil
import app.dialog.ActionHandler
import app.error.ViewHelper
import app.functional.Function2
import app.imageupload.ColorResolver
import callback.ChooseViewCallback
import channels.BufferOverflow
import channels.BufferedChannel
import channels.Channel
import channels.ChannelConstants
import channels.ConflatedChannel
import channels.RendezvousChannel
import channels.UnlimitedChannel
import com.ixbezo.washsystem.entity.StringIdTag
import coroutineimpl.ContinuationImpl
import coroutineimpl.CoroutineCreator
import coroutines.Continuation
import coroutines.EmptyCoroutineContext
import coroutinestart.DispatchedContinuation
import coroutinestart.SafeContinuation
import app.imaging.ImageTransform
import itemstyle.IndexRange
import itemstyle.ItemIndex
import itemstyle.TagStyle
import app.selection.CheckableItem
import selection.SelectableItem2
import selection.SelectableRow
import app.text.HtmlEscaper
import span.TextCell
import header.HeaderInflater
import java.io.IOException
import java.io.StringWriter
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat

class StringUtils {

    /**
     * Ignores both arguments and always throws NullPointerException.
     */
    fun throwUnsupported(list: ArrayList<*>?, flag: Boolean) {
        throw NullPointerException()
    }

    fun a(activity: FragmentActivity) {
    }



    /**
     * The companion has no fields, so every helper here depends only on its arguments and on the
     * framework objects it is given.
     */
    companion object {
        /**
         * Returns the given string unless it is empty or equals a constant string.
         * @param value the string to check
         * @return the value if valid, empty string otherwise
         */
        @JvmStatic
        fun nonBlankOrEmpty(value: String?): String? =
            if (TextUtils.isEmpty(value) || TextUtils.equals(CipherUtil.decodeXorUtf8(byteArrayOf()), value)) "" else value

        /**
         * Returns the given string unless it is empty or equals a constant string.
         * @param value the string to check
         * @return the value if valid, a string resource otherwise
         */
        @JvmStatic
        fun nonBlankOrDefault(value: String?): String =
            if (TextUtils.isEmpty(value) || TextUtils.equals(CipherUtil.decodeXorUtf8(byteArrayOf()), value)) AppUpdater.context.getString(
                2131952692) else value!!


        /**
         * Only null or zero-length input maps to ""; whitespace-only text such as "  " is returned
         * unchanged, unlike in isBlank.
         */
        @JvmStatic
        fun emptyIfBlank(value: String?): String =
            if (TextUtils.isEmpty(value)) "" else value!!


        /**
         * Each axis is scaled independently, so the aspect ratio follows the targets: a 200x100
         * source with targets 100x100 gets factors 0.5 and 1.0.
         */
        @JvmStatic
        fun scaleBitmap(source: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
            val initialWidth = source.width
            val initialHeight = source.height
            // Converting to Float before dividing avoids integer division, which would give 0 for
            // any downscale such as 100/200.
            val scaleWidth = targetWidth.toFloat() / initialWidth
            val scaleHeight = targetHeight.toFloat() / initialHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            // The whole source rectangle is drawn through the scale matrix, and the final true
            // turns on filtering while scaling.
            return Bitmap.createBitmap(source, 0, 0, initialWidth, initialHeight, matrix, true)
        }

        /**
         * Returns the intercepted form of the continuation when it provides one, else the continuation itself.
         */
        @JvmStatic
        fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // Only a ContinuationImpl can supply an intercepted form, and a null from
            // intercepted() falls back to the argument, so the result is never null.
            val impl = if (continuation is ContinuationImpl) continuation else null
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return continuation
        }



        /**
         * A null list counts as empty, so callers can pass nullable lists without checking first;
         * the null case short-circuits before the !! is reached.
         */
        @JvmStatic
        fun isListEmpty(list: List<*>?): Boolean = list == null || list!!.size == 0


        /**
         * Same null-or-zero-length rule as isListEmpty, applied to an IntArray.
         */
        @JvmStatic
        fun isIntArrayEmpty(arr: IntArray?): Boolean = arr == null || arr!!.size == 0


        /**
         * Same null-or-zero-length rule, applied to an object array of any element type.
         */
        @JvmStatic
        fun isArrayEmpty(arr: Array<*>?): Boolean = arr == null || arr!!.size == 0


        /**
         * Tests every char with Character.isWhitespace, so null, "" and "\t \n" all give true, and
         * the first non-whitespace char returns false at once.
         */
        @JvmStatic
        fun isBlank(str: String?): Boolean {
            if (str == null) return true
            for (char in str) {
                if (!Character.isWhitespace(char)) return false
            }
            return true
        }

        /**
         * Returns null for a null or empty list, and otherwise the value ActionHandler.getFromEnd
         * gives for offset 1; buildColoredText relies on the null to know that no run exists yet.
         */
        @JvmStatic
        fun getLastItem(list: ArrayList<*>?): Any? =
            if (isListEmpty(list)) null else ActionHandler.getFromEnd(1, list!!)


        /**
         * The same resource is shown while loading and when loading fails; animation is off so the
         * image appears at once, and the disk-cache policy comes from ImageTransform.transform.
         */
        @JvmStatic
        fun loadImage(placeholderResId: Int, context: Context, imageView: ImageView, url: String) {
            com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(ImageTransform.transform)
                .dontAnimate()
                .into(imageView)
        }

        /**
         * Safely parse string to integer
         */
        @JvmStatic
        fun parseIntSafe(raw: String?): Int =
            if (!isBlank(raw)) {
                // Blank input returns 0 without parsing. Characters up to space are trimmed first,
                // so " 42\n" gives 42, while "4.2" or "99999999999" (beyond Int range) throw
                // NumberFormatException and give 0; a result of 0 therefore cannot tell bad input
                // from "0".
                try {
                    raw!!.trim { it <= ' ' }.toInt()
                } catch (_: NumberFormatException) {
                    0
                }
            } else 0


        /**
         * Safely parse string to double
         */
        @JvmStatic
        fun parseDoubleSafe(raw: String?, defaultValue: Double): Double =
            if (!isBlank(raw)) {
                try {
                    raw!!.trim { it <= ' ' }.toDouble()
                } catch (_: NumberFormatException) {
                    defaultValue
                }
            } else defaultValue


        /**
         * Format decimal number
         */
        @JvmStatic
        fun formatDecimal(value: Double): String {
            // Building the BigDecimal from value.toString() uses the shortest decimal text, so 0.1
            // stays 0.1 rather than its long binary expansion. Rounding is half-up to three
            // places, so 2.34567 becomes 2.346 and 1.0005 becomes 1.001. NaN or infinite values
            // throw NumberFormatException from the constructor.
            val scaled = BigDecimal(value.toString()).setScale(
                3,
                RoundingMode.HALF_UP
            )
            // A zero result becomes BigDecimal 0 with scale 0, so it prints "0". Any other value
            // loses its trailing zeros, so 2.500 prints as 2.5, and toPlainString prints 100.000
            // as "100" rather than "1E+2".
            val normalised0=if (scaled.signum() == 0) {BigDecimal(
                BigInteger.ZERO, 0
            )
            } else scaled!!.stripTrailingZeros()

            return normalised0.toPlainString()
        }

        /**
         * Rethrows only VirtualMachineError (such as OutOfMemoryError), ThreadDeath and
         * LinkageError. Any other throwable returns normally, so inside a broad catch only these
         * three kinds escape.
         */
        @JvmStatic
        fun rethrowFatal(exception: Throwable) {
            if (exception is VirtualMachineError) throw exception
            if (exception is ThreadDeath) throw exception
            if (exception is LinkageError) throw exception
        }

        /**
         * Works on the text rather than on a number. Text without '.', such as "1200", returns
         * unchanged at the early exit, so zeros before the dot are never touched. A null value
         * throws from the !!.
         */
        @JvmStatic
        fun stripTrailingZeros(value: String?): String {
            val dotIndex = value!!.indexOf('.')
            if (dotIndex == -1) return value
            var result = value
            // While the text is longer than dotIndex + 1 and ends in '0', it is passed through
            // ViewHelper.substringTrimmed(result, 1, 0). The loop stops once only the dot is left
            // after the integer part or a non-zero digit ends the text.
            while (result!!.length > dotIndex + 1 && result[result!!.length - 1] == '0') {
                result = ViewHelper.substringTrimmed(result, 1, 0)
            }
            // The dot itself is only considered after the fractional zeros have been handled, and
            // it is then passed through the same trim call.
            if (result.length > dotIndex && result[result!!.length - 1] == '.') {
                result = ViewHelper.substringTrimmed(result, 1, 0)
            }
            return result
        }

        @JvmStatic
        fun toTwoDigitString(value: Int): String {
            // Values outside 0..99, including negatives and 100, are replaced by 0. Values from 10
            // to 99 come back as plain decimal text such as "42", and single digits go through the
            // helper below together with a one-byte array.
            val safeValue = if (value in 0..99) value else 0
            return if (safeValue < 10) {
                android.support.v4.media.session.c_2.d(
                    byteArrayOf(74),
                    StringBuilder(), safeValue)
            } else {
                safeValue.toString()
            }
        }


        /**
         * Maps each of the eight primitive Class objects, plus void, to its boxed class, for
         * example int to java.lang.Integer. Any other class, including classes that are already
         * boxed, is returned unchanged, so a primitive parameter type can be compared with a boxed
         * value's class.
         */
        @JvmStatic
        fun toWrapperClass(paramClass: Class<*>): Class<*> = when (paramClass) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            Void.TYPE -> Void::class.java
            else -> paramClass
        }

        /**
         * Chooses the channel kind from capacity. -2 gives a buffered channel of ChannelConstants'
         * default size when suspending, and of size 1 otherwise. -1 gives a conflated channel and
         * is rejected for any policy other than SUSPEND. Int.MAX_VALUE always gives an unlimited
         * channel and ignores the policy. Every other capacity, including other negative values,
         * goes to BufferedChannel as given.
         */
        @JvmStatic
        fun <E> createChannel(
            capacity: Int, onBufferOverflow: BufferOverflow
        ): Channel<E> = when (capacity) {
            -2 -> BufferedChannel(
                if (onBufferOverflow == BufferOverflow.SUSPEND) ChannelConstants.ChannelDefaults.defaultCapacity else 1,
                onBufferOverflow
            )

            -1 -> if (onBufferOverflow == BufferOverflow.SUSPEND) ConflatedChannel() else throw IllegalArgumentException(
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            )

            // Zero capacity with SUSPEND is a rendezvous channel; with a drop policy it is built
            // as a one-slot buffer instead, since nothing could be dropped from an empty buffer.
            0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) RendezvousChannel() else BufferedChannel(
                1,
                onBufferOverflow
            )

            Int.MAX_VALUE -> UnlimitedChannel()
            // A one-slot buffer that drops its oldest element keeps only the newest value, so it
            // is built as ConflatedChannel; capacity 1 with any other policy stays a
            // BufferedChannel of 1.
            1 -> if (onBufferOverflow == BufferOverflow.DROP_OLDEST) ConflatedChannel() else BufferedChannel(
                capacity,
                onBufferOverflow
            )

            else -> BufferedChannel(capacity, onBufferOverflow)
        }

        /**
         * Walks the list twice in the same order. The first pass joins every cell's text, treating
         * null or empty text as "", and the second pass finds each cell's [start, end) range and
         * attaches spans. For example, cells "ab" and "cde" give "abcde" with ranges 0..2 and
         * 2..5. A null list or a null cell throws from the !!.
         */
        @JvmStatic
        fun buildSpannable(list: List<TextCell?>?): SpannableString {
            val sb = StringBuilder()
            for (textCell in list!!) {
                var str: String? = textCell!!.text
                if (TextUtils.isEmpty(str)) {
                    str = ""
                }
                sb.append(str)
            }
            val spannableString = SpannableString(sb.toString())
            var i = 0
            for (textCell in list) {
                var str2: String? = textCell!!.text
                if (TextUtils.isEmpty(str2)) {
                    str2 = ""
                }
                val length = i + str2!!.length
                // A textSize of -1 means no size span; any other value is treated as sp and
                // converted to pixels by ChooseViewCallback.spToPx.
                if (textCell.textSize != -1) {
                    val intValue = textCell.textSize
                    spannableString.setSpan(
                        AbsoluteSizeSpan(
                            ChooseViewCallback.spToPx(intValue.toFloat())
                        ), i, length, 0
                    )
                }
                // The colour span is set for every cell, including empty ones, whose start equals
                // their end.
                spannableString.setSpan(ForegroundColorSpan(textCell.color), i, length, 0)
                if (textCell.isBold) {
                    // Style value 1 is Typeface.BOLD.
                    spannableString.setSpan(StyleSpan(1), i, length, 0)
                }
                // This cell's end becomes the next cell's start, which keeps the ranges in step
                // with the order of the first pass.
                i = length
            }
            return spannableString
        }

        /**
         * Reads every declared field of each element by reflection into a map, then joins the
         * values stored under fieldName with separator. An element without that field, or with a
         * null value in it, adds the text "null", because StringBuilder.append writes null that
         * way. Only fields declared on the element's own class are read, not inherited ones.
         */
        @JvmStatic
        fun joinFieldValues(fieldName: String?, separator: String?, list: ArrayList<*>?): String {
            val maps: MutableList<Map<String?, *>?> = ArrayList<Map<String?, *>?>()
            if (!isListEmpty(list)) {
                // An IllegalAccessException ends the whole loop; the maps built so far are still
                // joined, and the remaining elements are skipped. A null element throws from the
                // !!.
                try {
                    for (`object` in list!!) {
                        val map: MutableMap<String?, Any?> = HashMap()
                        val declaredFields = `object`!!::class.java.declaredFields
                        for (field in declaredFields) {
                            field.isAccessible = true
                            map[field.name] = field[`object`]
                        }
                        maps.add(map)
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
            val stringBuilder = StringBuilder()
            if (!isListEmpty(maps)) {
                for (i in maps.indices) {
                    stringBuilder.append(maps[i]!![fieldName])
                    if (i != maps.size - 1) {
                        stringBuilder.append(separator)
                    }
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Puts separator between consecutive idString values with none after the last, so an empty
         * list gives "". For example, ids "3" and "7" with "," give "3,7".
         */
        @JvmStatic
        fun joinIds(separator: String, list: ArrayList<StringIdTag>): String {
            val stringBuffer = StringBuffer()
            var i = 0
            while (i < list.size) {
                stringBuffer.append(list[i].idString)
                if (i != list.size - 1) {
                    stringBuffer.append(separator)
                }
                i++
            }
            return stringBuffer.toString()
        }

        /**
         * Same layout as joinIds, but over name. A null separator is appended by StringBuffer as
         * the text "null".
         */
        @JvmStatic
        fun joinNames(separator: String?, list: ArrayList<StringIdTag>): String {
            val stringBuffer = StringBuffer()
            var i = 0
            while (i < list.size) {
                stringBuffer.append(list[i].name)
                if (i != list.size - 1) {
                    stringBuffer.append(separator)
                }
                i++
            }
            return stringBuffer.toString()
        }

        /**
         * Skips null entries and entries that trim to empty, and appends a constant string after
         * each kept value that is not in the last position.
         */
        @JvmStatic
        fun joinNonEmpty(vararg param: String?): String {
            val builder = java.lang.StringBuilder()
            var idx = 0
            var value: String
            while (idx < param.size) {
                if (!(param[idx] == null)) {
                    value = param[idx]!!.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(value)) {
                        builder.append(value)
                        if (idx != param.size - 1) {
                            builder.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                        }
                    }
                }
                idx += 1
            }
            value = builder.toString()
            // A skipped last entry leaves the constant after the previous kept value, so a result
            // ending with it is passed to ViewHelper.substringTrimmed with 3.
            return if (value.endsWith(CipherUtil.decodeXorUtf8(byteArrayOf()))) ViewHelper.substringTrimmed(
                value, 3, 0) else value
        }

        /**
         * Like joinNonEmpty, but over a list and using toString on each element. Only null
         * elements are skipped; elements that trim to empty are still appended as "" followed by
         * the constant.
         */
        @JvmStatic
        fun joinStrings(list: List<*>): String {
            val sb = StringBuilder()
            var i = 0
            while (i < list.size) {
                val str = list[i]
                if (str != null) {
                    sb.append(str.toString().trim { it <= ' ' })
                    if (i != list.size - 1) {
                        sb.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                    }
                }
                i++
            }
            val sb2 = sb.toString()
            return if (sb2.endsWith(CipherUtil.decodeXorUtf8(byteArrayOf()))) ViewHelper.substringTrimmed(sb2, 3, 0) else sb2
        }

        /**
         * Keeps only non-null parts whose text is non-empty, then joins them with separator, so
         * skipped parts leave no doubled separator: ("-", "a", null, "", "b") gives "a-b".
         * Whitespace-only parts are kept, because nothing is trimmed.
         */
        @JvmStatic
        fun joinNonEmptyWith(separator: String, vararg parts: Any?): String {
            val stringBuilder = StringBuilder()
            val list: MutableList<Any?> = ArrayList()
            for (obj in parts) {
                // Kotlin's Any?.toString() gives "null" for null, so the separate null check below
                // is what excludes null parts.
                val text = obj.toString()
                if (obj != null && !TextUtils.isEmpty(text)) {
                    list.add(obj)
                }
            }
            for (i in list.indices) {
                stringBuilder.append(list[i])
                if (i != list.size - 1) {
                    stringBuilder.append(separator)
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Keeps one slot per part and replaces null or empty-text parts with "", so there are
         * always parts.size - 1 separators: ("-", "a", null, "b") gives "a--b", and no parts give
         * "".
         */
        @JvmStatic
        fun joinWithPlaceholders(separator: String, vararg parts: Any?): String {
            val stringBuilder = StringBuilder()
            val arrayList = ArrayList<Any?>()
            for (obj in parts) {
                val text = obj.toString()
                if (obj != null && !TextUtils.isEmpty(text)) {
                    arrayList.add(obj)
                } else {
                    arrayList.add("")
                }
            }
            for (i in arrayList.indices) {
                stringBuilder.append(arrayList[i])
                if (i != arrayList.size - 1) {
                    stringBuilder.append(separator)
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Trims each non-null value and appends the constant after it unless it is in the last
         * position. Null values are skipped, while values that trim to empty are still appended as
         * "". A trailing constant left by a skipped final value is passed to
         * ViewHelper.substringTrimmed with 3.
         */
        @JvmStatic
        fun joinTrimmed(vararg values: Any?): String {
            val sb = StringBuilder()
            var i = 0
            while (i < values.size) {
                val obj = values[i]
                if (obj != null) {
                    var trim = obj.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(trim)) {
                        trim = ""
                    }
                    sb.append(trim)
                    if (i != values.size - 1) {
                        sb.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                    }
                }
                i++
            }
            val str = sb.toString()
            return if (str.endsWith(CipherUtil.decodeXorUtf8(byteArrayOf()))) ViewHelper.substringTrimmed(str, 3, 0) else str
        }

        /**
         * Nothing is trimmed or dropped: nulls are appended as "null". The constant follows each
         * non-null value except the one in the last position, so a null value gets no constant
         * after it.
         */
        @JvmStatic
        fun joinObjects(vararg values: Any?): String {
            val sb = StringBuilder()
            var i = 0
            while (i < values.size) {
                val obj = values[i]
                sb.append(obj)
                if (i != values.size - 1 && obj != null) {
                    sb.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                }
                i++
            }
            return sb.toString()
        }

        /**
         * Returns the trimmed hint of the first EditText that HeaderInflater.isEmptyText reports
         * as empty, or null when none is. The order of the arguments decides which hint wins.
         */
        @JvmStatic
        fun firstEditHint(vararg editTexts: EditText?): String? {
            for (editText in editTexts) {
                if (HeaderInflater.isEmptyText(editText)) {
                    return editText!!.hint.toString().trim { it <= ' ' }
                }
            }
            return null
        }

        /**
         * Text is trimmed before the empty check, so a view holding only spaces counts as empty. A
         * null entry throws from the !!, and the result is null when every view has text.
         */
        @JvmStatic
        fun firstEmptyViewHint(vararg textViews: TextView?): String? {
            for (textView in textViews) {
                if (TextUtils.isEmpty(textView!!.text.toString().trim { it <= ' ' })) {
                    return textView.hint.toString().trim { it <= ' ' }
                }
            }
            return null
        }

        /**
         * A block that is a CoroutineCreator builds its own coroutine. Otherwise the wrapper
         * depends on the completion's context: SafeContinuation when it equals
         * EmptyCoroutineContext.INSTANCE, and a DispatchedContinuation carrying that context for
         * anything else.
         */
        @JvmStatic
        fun createCoroutine(receiver: Continuation<Any?>, completion: Continuation<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>): Continuation<Any?> {
            if (block is CoroutineCreator)
                return (block as CoroutineCreator).create(receiver, completion)
            val context = completion.context
            return if (context == EmptyCoroutineContext.INSTANCE)
                SafeContinuation(completion, receiver, block)
            else
                DispatchedContinuation(completion, context, block, receiver)
        }

        /**
         * Utility method to handle empty or null strings
         * @param value the string to check
         * @return the value if valid, a constant string otherwise
         */
        @JvmStatic
        fun defaultIfEmpty(value: String?): String =
            if (value == null || value.isEmpty()) CipherUtil.decodeXorUtf8(byteArrayOf()) else value

        /**
         * Normalizes a date-time string.
         *
         * Keeps the first ten characters and appends the hour and minute as two-digit
         * numbers, taken from the part after a 'T' or a space at index 10. Missing or
         * invalid parts become zero.
         *
         * @param value raw date-time string, nullable.
         * @return a normalised date-time representation.
         */
        @JvmStatic
        fun formatDateTime(value: String?): String {
            // Null and whitespace-only input give ""; characters up to space are trimmed from both
            // ends before anything else happens.
            val trimmed = value?.trim { it <= ' ' }.orEmpty()
            if (trimmed.isEmpty()) {
                return ""
            }

            val datePortion = trimmed.take(10)
            // Input shorter than ten characters, such as any eight-character string, comes back
            // trimmed but otherwise unchanged, because there is no full leading part to keep.
            if (datePortion.length < 10) {
                return trimmed
            }

            // The time part is read only when index 10 is 'T' or a space and at least one
            // character follows it. Otherwise it stays empty and both hour and minute become 0.
            val timePortion = if (trimmed.length > 11 && (trimmed[10] == 'T' || trimmed[10] == ' ')) {
                trimmed.substring(11)
            } else {
                ""
            }
            // split treats the constant string as a regular expression. A missing segment is read
            // as "", which parses to 0.
            val segments = timePortion.split(CipherUtil.decodeXorUtf8(byteArrayOf()).toRegex())
            // Non-numeric segments give 0 from parseIntSafe, and values outside 0..99 become 0 in
            // toTwoDigitString. Any segments after the minute are dropped.
            val hour = parseIntSafe(segments.getOrNull(0) ?: "")
            val minute = parseIntSafe(segments.getOrNull(1) ?: "")

            // The result is the ten leading characters, then the hour and the minute, each
            // preceded by a constant string and formatted by toTwoDigitString.
            return buildString {
                append(datePortion)
                append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                append(toTwoDigitString(hour))
                append(CipherUtil.decodeXorUtf8(byteArrayOf()))
                append(toTwoDigitString(minute))
            }
        }

        /**
         * Keeps only elements that are a CheckableItem with isChecked true, in their original
         * order, and drops elements of other types. A null or empty list gives a new empty list,
         * never null.
         */
        @JvmStatic
        fun <T> filterChecked(list: List<T>?): ArrayList<T> {
            val arrayList = ArrayList<T>()
            if (list != null && list.size != 0) {
                for (`object` in list) {
                    if (`object` is CheckableItem && `object`.isChecked) {
                        arrayList.add(`object`)
                    }
                }
            }
            return arrayList
        }

        /**
         * Accepts two separate selection types, SelectableItem2 and SelectableRow, and reads
         * isSelected on each; elements of any other type are dropped. SelectableItem2 is tested
         * first, so an element of both types is judged by that branch alone.
         */
        @JvmStatic
        fun <T> filterSelected(list: List<T>?): ArrayList<T> {
            val arrayList = ArrayList<T>()
            if (list != null && list.size != 0) {
                for (`object` in list) {
                    if (`object` is SelectableItem2) {
                        if (`object`.isSelected) {
                            arrayList.add(`object`)
                        }
                    } else if (`object` is SelectableRow && `object`.isSelected) {
                        arrayList.add(`object`)
                    }
                }
            }
            return arrayList
        }

        /**
         * Format a number with a fixed [DecimalFormat] pattern.
         *
         * @param value number to format
         * @return the formatted value.
         */
        @JvmStatic
        fun formatNumber(value: Double): String =
            DecimalFormat(CipherUtil.decodeXorUtf8(byteArrayOf())).format(value)

        /**
         * The pattern is a constant prefix followed by decimals copies of a constant string, so
         * zero or negative decimals add nothing. DecimalFormat uses the default locale's symbols
         * and rounds HALF_EVEN by default.
         */
        @JvmStatic
        fun formatFixed(value: Double, decimals: Int): String {
            val zeros = StringBuffer()
            for (i in 0 until decimals) {
                zeros.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
            }
            val pattern = CipherUtil.decodeXorUtf8(byteArrayOf()) + zeros
            return DecimalFormat(pattern).format(value)
        }

        /**
         * Converts HTML content to a [Spanned] object.
         *
         * The input is first passed through [HtmlEscaper] and the result is parsed with
         * [Html.fromHtml]. If the input is null or the escaping fails, an empty text is parsed.
         *
         * @param content HTML content to be converted, may be null.
         * @return a [Spanned] object containing the styled text.
         */
        @JvmStatic
        fun fromHtml(content: String?): Spanned {
            val params = HtmlEscaper.defaultFlags
            val escaped = content?.let {
                try {
                    // The StringWriter starts at 1.5 times the input length to leave room for
                    // escape sequences; this only sets the first buffer size, and the writer grows
                    // as needed.
                    val out = StringWriter((it.length * 1.5).toInt())
                    HtmlEscaper.escape(out, it)
                    out.toString()
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
            return Html.fromHtml(escaped ?: "")
        }

        /**
         * Obtains a [ClipboardManager] from the given [Activity].
         *
         * @param activity Activity to obtain the ClipboardManager from.
         * @return ClipboardManager instance.
         */
        @JvmStatic
        fun getClipboard(activity: Activity): ClipboardManager =
            activity.getSystemService(CipherUtil.decodeXorUtf8(byteArrayOf())) as ClipboardManager

        /**
         * Return the first ten characters of a string or an empty string if null/empty.
         */
        @JvmStatic
        fun firstTenChars(value: String?): String =
            when {
                // Null or "" gives "", strings of up to ten characters come back whole, and longer
                // strings are cut to their first ten characters.
                TextUtils.isEmpty(value) -> ""
                value!!.length < 10 -> value
                else -> value.substring(0, 10)
            }

        /**
         * Converts each character of a string with [PinyinHelper].
         *
         * The first character of every non-empty conversion is collected, followed by
         * all conversions in full, each part preceded by a constant string.
         *
         * @param text the input string to convert.
         * @return the initials followed by the full conversions as a single string.
         */
        @JvmStatic
        fun toPinyinInitials(text: String?): String {
            // A null text throws from the !!. The result starts with a constant, then the
            // initials, then a second constant, then all the conversions in order.
            val result = StringBuilder()
            val pinyinArray = ArrayList<String?>()

            result.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
            val length = text!!.length
            for (i in 0 until length) {
                // Each UTF-16 unit of the text is converted on its own.
                val character = text.substring(i, i + 1)
                var pinyin: String? = PinyinHelper.toPinyin(character)
                // Only the first letter of a non-empty conversion goes into the initials; empty
                // conversions add nothing there, but every conversion is still kept for the full
                // part.
                if (!TextUtils.isEmpty(pinyin)) {
                    result.append(pinyin!![0])
                }
                pinyinArray.add(pinyin)
            }

            result.append(CipherUtil.decodeXorUtf8(byteArrayOf()))
            for (pinyin in pinyinArray) {
                    result.append(pinyin);
            }

            return result.toString()
        }

        /**
         * Converts a list of [TagStyle] objects to a [SpannableString] with the given styles.
         *
         * @param list list of [TagStyle] objects to convert.
         * @return a [SpannableString] with the given styles.
         */
        @JvmStatic
        fun buildColoredText(list: List<TagStyle>): SpannableString? {
            // Returns null for a null or empty list. Consecutive tags that share a value are
            // grouped into runs for four properties. In each IndexRange, startIndex holds a
            // colour, endIndex the first tag index and anchor the last tag index, with anchor -1
            // treated as an open run. In each ItemIndex, index holds the value, and startIndex and
            // endIndex hold the first and last tag indices.
            if (StringUtils.isListEmpty(list)) return null
            var sb: StringBuilder
            var span : SpannableString
            val backgroundList = ArrayList<IndexRange>()
            val textList = ArrayList<IndexRange>()
            val gravityList = ArrayList<ItemIndex>()
            val boldList = ArrayList<ItemIndex>()

            for (i in list.indices) {
                val tag = list[i]
                // TextUtils.isEmpty(null) is true, so the tag's own background and text colours
                // are always used and Color.parseColor is never reached.
                val background = if (TextUtils.isEmpty(null)) tag.backgroundColor else Color.parseColor(null)
                val textColor = if (TextUtils.isEmpty(null)) tag.textColor else Color.parseColor(null)
                val gravity = tag.gravity
                val bold = if (tag.bold) 1 else 0

                // When this tag's text colour differs from the open run's colour, that run is
                // closed at i - 1 and a new one starts at i, and at the last tag the newest run is
                // closed at i. Text colours A, A, B give A over tags 0..1 and B over tag 2.
                var textLast = getLastItem(textList) as IndexRange?
                if (textLast==null) {
                    textLast = IndexRange()
                    textLast.startIndex =textColor
                    textLast.endIndex =0
                    textList.add(textLast)
                } else if (textLast.anchor ==-1 && textLast.startIndex !=textColor) {
                    textLast.anchor =i -1
                    textLast = IndexRange()
                    textLast.startIndex =textColor
                    textLast.endIndex =i
                    textList.add(textLast)
                }
                if (i == list.size -1) (getLastItem(textList) as IndexRange).anchor =i

                // Gravity runs are built the same way; each run's value is later used as an
                // AbsoluteSizeSpan size.
                var gravityLast = getLastItem(gravityList) as ItemIndex?
                if (gravityLast==null) {
                    gravityLast = ItemIndex().apply {
                        this.index =gravity; this.startIndex =0
                    }
                    gravityList.add(gravityLast)
                } else if (gravityLast.endIndex ==-1 && gravityLast.index !=gravity) {
                    gravityLast.endIndex =i -1
                    gravityLast = ItemIndex().apply {
                        this.index =gravity; this.startIndex =i
                    }
                    gravityList.add(gravityLast)
                }
                if (i == list.size -1) (getLastItem(gravityList) as ItemIndex).endIndex =i

                // Bold runs store 1 or 0, and only runs holding 1 receive a span later.
                var boldLast = getLastItem(boldList) as ItemIndex?
                if (boldLast==null) {
                    boldLast = ItemIndex().apply {
                        this.index =bold; this.startIndex =0
                    }
                    boldList.add(boldLast)
                } else if (boldLast.endIndex ==-1 && boldLast.index !=bold) {
                    boldLast.endIndex =i -1
                    boldLast = ItemIndex().apply {
                        this.index =bold; this.startIndex =i
                    }
                    boldList.add(boldLast)
                }
                if (i == list.size -1) (getLastItem(boldList) as ItemIndex).endIndex =i

                // isSame becomes false only when a new background run starts at this tag, and it
                // decides which text change happens below.
                var backgroundLast = getLastItem(backgroundList) as IndexRange?
                var isSame = true
                if (backgroundLast==null) {
                    backgroundLast = IndexRange()
                    backgroundLast.startIndex =background
                    backgroundLast.endIndex =0
                    backgroundList.add(backgroundLast)
                } else if (backgroundLast.anchor ==-1 && textLast.startIndex !=background) {
                    isSame = false
                    backgroundLast.anchor =i -1
                    backgroundLast = IndexRange()
                    backgroundLast.startIndex =background
                    backgroundLast.endIndex =i
                    backgroundList.add(backgroundLast)
                }
                if (i == list.size -1) (getLastItem(backgroundList) as IndexRange).anchor =i

                // Before the last tag, an unchanged background lets ActionHandler.appendTwo
                // rebuild this tag's text with "" appended. A new background run instead rebuilds
                // the next tag's text through ColorResolver.withPrefix(""). The caller's TagStyle
                // objects are changed in place.
                if (i != list.size -1) {
                    if (isSame) {
                        sb = StringBuilder()
                        tag.text = ActionHandler.appendTwo(sb, tag.text, "")
                    } else {
                        val nextTag = list[i+1]
                        nextTag.text = ColorResolver.withPrefix("").append(nextTag.text).toString()
                    }
                }
            }
            // Second pass: joins the texts and records each tag's start offset in paddingLeft and
            // its end offset in paddingTop, overwriting those fields. Texts "ab" and "c" give tag
            // 0 the range 0..2 and tag 1 the range 2..3, so a run from tag a to tag b covers
            // list[a].paddingLeft up to list[b].paddingTop.
            sb = StringBuilder()
            var i = 0
            while (i < list.size) {
                val tag = list[i]
                tag.paddingLeft =sb.length
                sb.append(tag.text)
                tag.paddingTop =sb.length
                i++
            }
            // Spans can only be set once the whole text exists, which is why the offsets come from
            // a separate pass over finished text.
            span = SpannableString(sb)
            // SPAN_INCLUSIVE_EXCLUSIVE gives text inserted at a span's start that span's style,
            // but not text inserted at its end.
            for (ir in backgroundList) {
                span.setSpan(
                    BackgroundColorSpan(ir.startIndex),
                    list[ir.endIndex].paddingLeft, list[ir.anchor].paddingTop,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            for (ir in textList) {
                span.setSpan(
                    ForegroundColorSpan(ir.startIndex),
                    list[ir.endIndex].paddingLeft, list[ir.anchor].paddingTop,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The true argument makes AbsoluteSizeSpan read the gravity value as
            // density-independent pixels.
            for (itemIndex in gravityList) {
                span.setSpan(
                    AbsoluteSizeSpan(itemIndex.index, true),
                    list[itemIndex.startIndex].paddingLeft,
                    list[itemIndex.endIndex].paddingTop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Runs holding 0 are skipped, so non-bold text gets no style span at all.
            for (itemIndex in boldList) {
                if (itemIndex.index == 1) span.setSpan(
                    StyleSpan(Typeface.BOLD), list[itemIndex.startIndex].paddingLeft,
                    list[itemIndex.endIndex].paddingTop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            return span
        }

        /**
         * True for null or zero length only; whitespace does not count as empty.
         */
        @JvmStatic
        fun isEmpty(value: CharSequence?): Boolean = TextUtils.isEmpty(value)

        @JvmStatic
        fun isEmpty(list: List<*>?): Boolean = isListEmpty(list)

        /**
         * Same rule as emptyIfBlank: only null or "" map to "".
         */
        @JvmStatic
        fun nullToEmpty(value: String?): String = emptyIfBlank(value)

        /**
         * Formats with the default locale, so numbers in the output follow the device settings;
         * compose below behaves the same.
         */
        @JvmStatic
        fun format(format: String, vararg args: Any?): String = String.format(format, *args)

        @JvmStatic
        fun compose(format: String, vararg args: Any?): String = String.format(format, *args)

        /**
         * Keeps every slot and turns nulls into "", so (",", "a", null) gives "a,". Unlike
         * joinNonEmptyWith, empty parts still get their separators.
         */
        @JvmStatic
        fun join(separator: String, vararg parts: Any?): String {
            val sb = StringBuilder()
            for (i in parts.indices) {
                sb.append(parts[i] ?: "")
                if (i != parts.size - 1) {
                    sb.append(separator)
                }
            }
            return sb.toString()
        }

        /**
         * Forwards to joinTrimmed, so nulls are skipped and the trailing constant is handled the
         * same way.
         */
        @JvmStatic
        fun joinFields(vararg values: Any?): String = joinTrimmed(*values)

        @JvmStatic
        fun buildStyledText(list: List<TagStyle>): SpannableString? = buildColoredText(list)

        /**
         * getSelected, getSelectedItems and filterSelectedCraftTodo all forward to filterSelected
         * and return the same kind of new list.
         */
        @JvmStatic
        fun <T> getSelected(list: List<T>?): ArrayList<T> = filterSelected(list)

        @JvmStatic
        fun <T> getSelectedItems(list: List<T>?): ArrayList<T> = filterSelected(list)

        @JvmStatic
        fun <T> filterSelectedCraftTodo(list: List<T>?): ArrayList<T> = filterSelected(list)

        /**
         * checkEmpty and ext both forward to firstEmptyViewHint, so they use its trim-then-check
         * rule.
         */
        @JvmStatic
        fun checkEmpty(vararg textViews: TextView?): String? = firstEmptyViewHint(*textViews)

        @JvmStatic
        fun ext(vararg textViews: TextView?): String? = firstEmptyViewHint(*textViews)

        /**
         * Forwards to firstEditHint, where emptiness is decided by HeaderInflater.isEmptyText.
         */
        @JvmStatic
        fun checkEmptyInputs(vararg editTexts: EditText?): String? = firstEditHint(*editTexts)

        /**
         * Forwards to ActionHandler.getTrimmedText; getTrimmedLabel and createPopup below forward
         * to ActionHandler in the same way.
         */
        @JvmStatic
        fun getTrimmedText(text: EditText): String = ActionHandler.getTrimmedText(text)

        @JvmStatic
        fun getTrimmedLabel(view: TextView): String = ActionHandler.getTrimmedLabel(view)

        @JvmStatic
        fun createPopup(): com.quatatia.view.DialogBuilder.DialogParams = ActionHandler.createPopup()
    }
}

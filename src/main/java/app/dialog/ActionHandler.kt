/*
 * Implements several dialog, fragment-result and object-factory callbacks in one class, where the
 * constructor's type value only changes what construct() builds. Its companion holds static
 * helpers for building strings, reading trimmed text from views, bolding text and looking up
 * ARouter providers. Many of those helpers are aliases that pass their arguments straight to a few
 * core helpers, so a change to a core helper reaches every alias. Helpers that take a
 * StringBuilder append to it in place and return its whole contents, including anything the caller
 * had already put there.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import app.crypto.CipherUtil
import com.alibaba.android.arouter.launcher.ARouter
import dialog.ActionDialog
import dialog.ConfirmDialog
import com.alibaba.android.arouter.facade.template.IProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.internal.ObjectConstructor
import com.quatatia.view.DialogBuilder
import com.ralvedex.sdk.connect.IConnect.DeviceConnect
import W0.o_2
import java.io.IOException
import java.util.TreeMap

/**
 * The type value is fixed at construction and read by construct() and by the ActionDialog click
 * handler.
 */
class ActionHandler(@JvmField val type: Int) :
    o_2.b, com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener, FragmentResultListener,
    ConfirmDialog.ConfirmDialogListener, ObjectConstructor<Any> {
    /**
     * Closes the confirm dialog and does nothing else.
     */
    override fun onClick(dialog: ConfirmDialog) {
        dialog.dismiss()
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        bundle.getString(CipherUtil.decodeXorUtf8(byteArrayOf()))
    }

    /**
     * An instance of W0.a_2 is replaced by a new W0.c_2 built from its a field; any other value,
     * null included, is returned unchanged.
     */
    override fun b(value: W0.d?): W0.d? {
        return if (value is W0.a_2) W0.c_2(value.a) else value
    }

    /**
     * Type 16 yields an empty ArrayList, and any other type, such as 0 or 6, yields an empty
     * TreeMap, whose keys must then be mutually comparable.
     */
    override fun construct(): Any = when (type) {
        16 -> ArrayList<Any?>()
        else -> TreeMap<Any?, Any?>()
    }

    override fun onClick(p: ActionDialog) {
        when (type) {
            6 -> p.dismiss()
            else -> p.dismiss()
        }
    }

    companion object {
        /** Both tags must be non-null; the returned builder only holds [third]. */
        @JvmStatic
        fun startBuilder(first: CharSequence, firstTag: String, second: CharSequence, secondTag: String, third: CharSequence?): StringBuilder {
            val stringBuilder = StringBuilder()
            // A null third is appended as the text null, so the builder would then read "null".
            stringBuilder.append(third)
            return stringBuilder
        }

        @JvmStatic
        fun appendDecoded(bs: ByteArray, builder: StringBuilder, s: String?): String {
            // The decoded bytes go in before s, and a null s is appended as the text null.
            builder.append(CipherUtil.decodeXorUtf8(bs))
            builder.append(s)
            val str3 = builder.toString()
            return str3
        }

        @JvmStatic
        fun scaleIndex(i: Int, i1: Int, i2: Int, i3: Int): Int {
            // Integer division truncates toward zero, so i=10, i1=2, i2=3, i3=1 gives 8/3=2, then
            // 3, while i=0, i1=5, i2=2, i3=0 gives -2, not -3. An i2 of 0 throws
            // ArithmeticException.
            val q = (i - i1) / i2 + i3
            return q
        }

        @JvmStatic
        @Throws(IOException::class, InterruptedException::class)
        fun writeFormatted(s: String, os: Array<Any?>, connect: DeviceConnect, i: Int, i1: Int): Int {
            // String.format uses the default locale, and a pattern that does not match the
            // arguments throws before anything is written to the connection.
            val string = String.format(s, *os)
            connect.write(string)
            // The result depends only on i and i1, for example 3 and 4 give 7, whatever was
            // written.
            return i + i1
        }

        @JvmStatic
        fun boldTextAndGetView(view: TextView, z: Boolean, holder: BaseViewHolder, i: Int): View? {
            val textView = view
            // The bold flag is set on the given view, and the view returned is looked up
            // separately in the holder by id i.
            textView.paint.isFakeBoldText = z
            return holder.getView(i)
        }

        @JvmStatic
        fun <T> findProvider(c: java.lang.Class<out T>): T {
            ARouter.getInstance()
            val iProvider = ARouter.getInstance().navigation(c)
            return iProvider
        }

        @JvmStatic
        fun createPopup(): DialogBuilder.DialogParams {
            val dialogParams = DialogBuilder.DialogParams()
            // Callers get parameters that are already set to full screen.
            dialogParams.makeFullScreen()
            return dialogParams
        }

        @JvmStatic
        fun <T> getFromEnd(i: Int, list: List<T>): T {
            // i counts from the end: with five elements, i=1 returns the last one and i=2 returns
            // index 3. An i of 0 or above the size throws IndexOutOfBoundsException.
            val any = list.get(list.size - i)
            return any
        }

        @JvmStatic
        fun getTrimmedText(text: EditText): String {
            // The predicate strips every character with a code up to the space, control characters
            // included, so "\t ab \n" becomes "ab".
            return text.text.toString().trim { it <= ' ' }
        }

        @JvmStatic
        fun getTrimmedLabel(view: TextView): String {
            return view.text.toString().trim { it <= ' ' }
        }

        @JvmStatic
        fun appendTwo(builder: StringBuilder, s: String?, s1: String?): String {
            val sb = builder
            // The builder is changed in place, and null strings are appended as the text null.
            sb.append(s)
            sb.append(s1)
            val s2 = sb.toString()
            return s2
        }

        /**
         * Each of these aliases returns the same value as appendTwo for the same builder and
         * strings.
         */
        @JvmStatic
        fun appendAll(builder: StringBuilder, s: String?, s1: String?): String = appendTwo(builder, s, s1)

        @JvmStatic
        fun concatStrings(builder: StringBuilder, s: String?, s1: String?): String = appendTwo(builder, s, s1)

        @JvmStatic
        fun buildString(builder: StringBuilder, s: String?, s1: String?): String = appendTwo(builder, s, s1)

        @JvmStatic
        fun appendToString(builder: StringBuilder, s: String?, s1: String?): String = appendTwo(builder, s, s1)

        /**
         * These aliases return the same value as appendDecoded.
         */
        @JvmStatic
        fun appendAndBuild(bs: ByteArray, builder: StringBuilder, s: String?): String = appendDecoded(bs, builder, s)

        @JvmStatic
        fun concat(bs: ByteArray, builder: StringBuilder, s: String?): String = appendDecoded(bs, builder, s)

        @JvmStatic
        fun buildWith(bs: ByteArray, builder: StringBuilder, s: String?): String = appendDecoded(bs, builder, s)

        @JvmStatic
        fun buildString(bs: ByteArray, builder: StringBuilder, s: String?): String = appendDecoded(bs, builder, s)

        /**
         * These aliases return the same value as findProvider for the same class.
         */
        @JvmStatic
        fun <T> getService(c: java.lang.Class<out T>): T = findProvider(c)

        @JvmStatic
        fun <T> navigation(c: java.lang.Class<out T>): T = findProvider(c)

        @JvmStatic
        fun <T> findService(c: java.lang.Class<out T>): T = findProvider(c)

        /**
         * These aliases return the same view as boldTextAndGetView.
         */
        @JvmStatic
        fun applyBoldAndGet(view: TextView, z: Boolean, holder: BaseViewHolder, i: Int): View? = boldTextAndGetView(view, z, holder, i)

        @JvmStatic
        fun setTextBold(view: TextView, z: Boolean, holder: BaseViewHolder, i: Int): View? = boldTextAndGetView(view, z, holder, i)

        @JvmStatic
        fun getViewText(view: TextView): String = getTrimmedLabel(view)

        @JvmStatic
        fun putText(view: TextView, params: java.util.HashMap<String, in String>, key: String) {
            // Any earlier value under key is replaced by the trimmed text.
            params[key] = view.text.toString().trim { it <= ' ' }
        }
    }
}

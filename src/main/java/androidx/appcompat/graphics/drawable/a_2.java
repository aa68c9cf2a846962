/*
 * Static request and row-binding helpers: adding a request parameter, joining or decoding strings
 * into builders, and coloring a text view while setting another view's visibility.
 */
package androidx.appcompat.graphics.drawable;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

public final class a_2 {

    public static RequestHelper d(HttpRequest request, String key, Object value, HttpRequest target) {
        // putParam takes the value before the key, and the returned helper is built on target, not
        // on request.
        request.putParam(value, key);
        return new RequestHelper(target);
    }

    public static String f(String first, String second) {
        // A null argument is joined as the text "null".
        return first + second;
    }

    public static String g(byte[] data, StringBuilder builder) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        return builder.toString();
    }

    public static void j(int color, View view, BaseViewHolder holder, int viewId, int visibility) {
        ((TextView) view).setTextColor(color);
        // The first view must be a TextView, or the cast above throws ClassCastException.
        holder.getView(viewId).setVisibility(visibility);
    }

    public static void k(byte[] data, StringBuilder builder) {
        // Same as g, but returns nothing.
        builder.append(CipherUtil.decodeXorUtf8(data));
    }
}

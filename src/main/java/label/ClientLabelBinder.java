package label;

import android.widget.TextView;

import java.util.List;

import app.crypto.CipherUtil;

/** Small text-building steps shared by the list and detail screens. */
public final class ClientLabelBinder {

    /** Appends {@code value} to {@code builder}, shows the whole text in {@code view} and returns the builder. */
    public static StringBuilder appendAndSet(StringBuilder builder, Object value, TextView view) {
        view.setText(builder.append(value).toString());
        return builder;
    }

    /**
     * Appends {@code value} and returns the index {@code offset} before the end of {@code list}, so
     * a loop can tell whether it is at the last item (and skip the separator).
     */
    public static int appendAndLastIndex(StringBuilder builder, Object value, List list, int offset) {
        builder.append(value);
        return list.size() - offset;
    }

    public static int appendAndLastIndex(StringBuffer buffer, Object value, List list, int offset) {
        buffer.append(value);
        return list.size() - offset;
    }

    /** Appends the hidden text in {@code data}, then {@code number}; returns the whole text. */
    public static String appendWithNumber(byte[] data, StringBuilder builder, int number) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(number);
        return builder.toString();
    }

    /** {@code prefix} followed by {@code value}. */
    public static String formatWithPadding(int value, String prefix) {
        return prefix + value;
    }
}

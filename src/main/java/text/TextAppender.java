/*
 * Joins a decoded prefix with a following value. Every method first appends
 * CipherUtil.decodeXorUtf8(data) to the caller's builder. It then adds one of three things: a
 * given string, a string resource read through AppUpdater.getContext(), or a Tablizable row's
 * third column, which is then shown in a BaseViewHolder view. Most methods only forward to
 * appendDecoded, appendAndBuild or appendAndSetText with the same arguments, so changing one of
 * those three changes all its aliases.
 */
package text;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.core.AppUpdater;
import app.crypto.CipherUtil;

public final class TextAppender {

    /**
     * Mutates and returns the caller's builder, so calls can be chained. A builder holding "A"
     * ends as "A", then the decoded text, then value; a null value appends the text "null".
     */
    public static StringBuilder appendDecoded(byte[] data, StringBuilder builder, String value) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(value);
        return builder;
    }

    /**
     * Same steps as appendDecoded: the data is decoded and then the value appended.
     */
    public static StringBuilder appendEncoded(byte[] data, StringBuilder builder, String value) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(value);
        return builder;
    }

    public static StringBuilder append(byte[] data, StringBuilder builder, String value) {
        return appendDecoded(data, builder, value);
    }

    /**
     * Returns the builder's whole text, including anything it held before the call.
     */
    public static String appendText(byte[] data, StringBuilder builder, String value) {
        return appendDecoded(data, builder, value).toString();
    }

    /** Appends the decoded text and the string {@code stringRes}; returns the whole text. */
    public static String appendAndBuild(byte[] data, StringBuilder builder, int stringRes) {
        builder.append(CipherUtil.decodeXorUtf8(data));
        // Needs AppUpdater to hold a context. An unknown resource id makes getString throw
        // Resources.NotFoundException, and the decoded text stays appended to the builder.
        builder.append(AppUpdater.getContext().getString(stringRes));
        return builder.toString();
    }

    public static String append(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String appendResource(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String appendText(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String buildText(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String appendLast(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String appendDecodedAndBuild(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String build(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    public static String appendDecodedRes(byte[] data, StringBuilder builder, int stringRes) {
        return appendAndBuild(data, builder, stringRes);
    }

    /** Appends the decoded text and the row's third column, and shows the whole text in the holder's view {@code viewId}. */
    public static void appendAndSetText(byte[] data, StringBuilder builder, Tablizable row, BaseViewHolder holder, int viewId) {
        // The view shows everything the builder holds, not only the text added here.
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(row.getColumn3());
        holder.setText(viewId, builder.toString());
    }

    public static void appendText(byte[] data, StringBuilder builder, Tablizable row, BaseViewHolder holder, int viewId) {
        appendAndSetText(data, builder, row, holder, viewId);
    }

    public static void appendColumnText(byte[] data, StringBuilder builder, Tablizable row, BaseViewHolder holder, int viewId) {
        appendAndSetText(data, builder, row, holder, viewId);
    }

    public static void appendField(byte[] data, StringBuilder builder, Tablizable row, BaseViewHolder holder, int viewId) {
        appendAndSetText(data, builder, row, holder, viewId);
    }

    public static void appendColumn(byte[] data, StringBuilder builder, Tablizable row, BaseViewHolder holder, int viewId) {
        appendAndSetText(data, builder, row, holder, viewId);
    }
}

/*
 * Static helpers for binding list rows and pages: building router postcards, starting string
 * builders, resolving colors, styling text views, copying an intent string extra into an edit
 * field, appending UUIDs and numbers, and saving boolean settings. Nearly every method is a
 * one-line alias that forwards to one core method of its group, so changing a core method such as
 * tintView, applyTextStyle or applyResult changes all of its aliases at once. Alias names often do
 * not describe their behavior; each one does exactly what its target does.
 */
package app.imageupload;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.UUID;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.UserSession;
import navigation.RouteBuilder;
import router.RouteNavigator;

public final class ColorResolver {

    /**
     * Builds a postcard from the encoded path bytes through RouteBuilder; buildPostcard and
     * createPostcard below do exactly the same.
     */
    public static Postcard buildRoute(byte[] path, RouteNavigator navigator) {
        return RouteBuilder.build(path, navigator);
    }

    public static Postcard buildPostcard(byte[] path, RouteNavigator navigator) {
        return RouteBuilder.build(path, navigator);
    }

    public static Postcard createPostcard(byte[] path, RouteNavigator navigator) {
        return RouteBuilder.build(path, navigator);
    }

    /**
     * Returns a fresh builder holding the prefix; every StringBuilder-returning method below
     * forwards here, whatever its name.
     */
    public static StringBuilder withPrefix(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder newBuilder(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder builderOf(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder startBuilder(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder wrapString(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder toBuilderRaw(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder formatPrefix(String prefix) {
        return withPrefix(prefix);
    }

    /**
     * colorizeId and resolveTaskNo do no coloring or lookup; like the others they only start a
     * builder with the prefix.
     */
    public static StringBuilder colorizeId(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder toStyledBuilder(String prefix) {
        return withPrefix(prefix);
    }

    public static StringBuilder resolveTaskNo(String prefix) {
        return withPrefix(prefix);
    }

    /** The color of the resource {@code colorRes}. */
    public static int getColor(int colorRes) {
        // Resolves through AppUpdater's context, so callers need no view or activity at hand.
        return ContextCompat.getColor(AppUpdater.getContext(), colorRes);
    }

    /**
     * resolve(int) and resolveColor are plain aliases of getColor, distinct from the resolve
     * overloads that take views.
     */
    public static int resolve(int colorRes) {
        return getColor(colorRes);
    }

    public static int resolveColor(int colorRes) {
        return getColor(colorRes);
    }

    /** Colors the text of {@code view} and returns the holder's view {@code nextId}, the next cell to color. */
    public static <T extends View> T tintView(int color, View view, BaseViewHolder holder, int nextId) {
        ((TextView) view).setTextColor(color);
        // The returned view takes whatever type the caller assigns it to, so a wrong type fails
        // with ClassCastException at the call site; the TextView cast above fails the same way for
        // other views.
        return holder.getView(nextId);
    }

    /**
     * Every method from here to resolveChild forwards to tintView unchanged.
     */
    public static <T extends View> T applyColorAndGet(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T applyColorAndGetView(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T applyColor(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T colorTextAndGetView(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    /**
     * This resolve overload is chosen by its (int, View, BaseViewHolder, int) parameters and
     * colors text, unlike resolve(int).
     */
    public static <T extends View> T resolve(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T resolveView(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T tintAndGetView(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T colorAndGetView(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    public static <T extends View> T resolveChild(int color, View view, BaseViewHolder holder, int nextId) {
        return tintView(color, view, holder, nextId);
    }

    /** Sets the background color of {@code view} and returns the holder's view {@code nextId}. */
    public static <T extends View> T setBackgroundAndGetView(int color, View view, BaseViewHolder holder, int nextId) {
        // Unlike tintView, this works on any View, not only a TextView.
        view.setBackgroundColor(color);
        return holder.getView(nextId);
    }

    /** Sets the text color and size (sp) of {@code view}; returns its paint for the bold flag. */
    public static TextPaint applyTextStyle(TextView view, int color, float textSize) {
        view.setTextColor(color);
        view.setTextSize(textSize);
        // The returned paint is the one this view draws with, so flags set on it, such as fake
        // bold, affect this view.
        return view.getPaint();
    }

    /**
     * Every TextPaint-returning method below, including the applyColor and resolve overloads whose
     * first parameter is a TextView, forwards to applyTextStyle.
     */
    public static TextPaint styleText(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    public static TextPaint setTextStyle(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    public static TextPaint setTextColorAndSize(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    public static TextPaint applyStyle(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    public static TextPaint applyTextColor(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    public static TextPaint applyColor(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    public static TextPaint resolve(TextView view, int color, float textSize) {
        return applyTextStyle(view, color, textSize);
    }

    /** Puts the intent's string extra named by {@code key} into {@code editText}. */
    public static void applyResult(byte[] key, Intent data, EditText editText) {
        // The key is decoded on every call; a missing extra yields null, which the field shows as
        // empty text.
        editText.setText(data.getStringExtra(CipherUtil.decodeXorUtf8(key)));
    }

    /**
     * Every method from here to setExtraText forwards to applyResult unchanged.
     */
    public static void setScanResult(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void setTextFromIntent(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void applyIntentText(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void setTextFromResult(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void fillFromResult(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void copyExtraToEdit(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void setTextFromExtra(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void setRetData(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void resolveResult(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void applyScanResult(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    public static void setExtraText(byte[] key, Intent data, EditText editText) {
        applyResult(key, data, editText);
    }

    /** Appends a random UUID, the start of an image's file name. */
    public static void appendUuid(StringBuilder builder) {
        // Each call appends a new random UUID in its 36-character dashed form, such as one built
        // from 32 hex digits and 4 dashes.
        builder.append(UUID.randomUUID().toString());
    }

    /**
     * Every method from here to reset appends a UUID this same way.
     */
    public static void appendTo(StringBuilder builder) {
        appendUuid(builder);
    }

    public static void append(StringBuilder builder) {
        appendUuid(builder);
    }

    public static void appendId(StringBuilder builder) {
        appendUuid(builder);
    }

    public static void appendUniqueId(StringBuilder builder) {
        appendUuid(builder);
    }

    /**
     * Despite its name, this appends a random UUID, not a time.
     */
    public static void appendTimestamp(StringBuilder builder) {
        appendUuid(builder);
    }

    public static void appendUuidPart(StringBuilder builder) {
        appendUuid(builder);
    }

    public static void initBuilder(StringBuilder builder) {
        appendUuid(builder);
    }

    /**
     * Does not clear the builder; it appends a UUID after whatever the builder already holds.
     */
    public static void reset(StringBuilder builder) {
        appendUuid(builder);
    }

    /**
     * Returns the whole builder text and leaves it appended: a builder holding "No." with value 12
     * and ')' gives "No.12)".
     */
    public static String appendValue(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Both aliases return exactly the string appendValue builds.
     */
    public static String appendAndClose(StringBuilder builder, int value, char end) {
        return appendValue(builder, value, end);
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char end) {
        return appendValue(builder, value, end);
    }

    /** Stores a boolean setting. */
    public static void saveFlag(String key, boolean value) {
        // commit writes before returning, using the editor from UserSession.edit2; its boolean
        // result is not passed on.
        UserSession.edit2().putBoolean(key, value).commit();
    }

    public static void setFlag(String key, boolean value) {
        saveFlag(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        saveFlag(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        saveFlag(key, value);
    }

    /**
     * Despite its name, this joins and trims nothing; it stores the flag exactly as saveFlag does.
     */
    public static void joinTrimmed(String key, boolean value) {
        saveFlag(key, value);
    }

    /**
     * Plain pass-through to CipherUtil.decodeXorUtf8.
     */
    public static String decodeXorUtf8(byte[] data) {
        return CipherUtil.decodeXorUtf8(data);
    }
}

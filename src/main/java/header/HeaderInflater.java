/*
 * Static helpers for list rows and forms. They check whether an EditText's trimmed text is empty,
 * inflate layouts, and write string resources, read through AppUpdater's context, into a holder or
 * a builder. They also copy trimmed TextView text into a parameter map and configure a PhotoPicker
 * preview builder. Most methods are aliases that delegate to one of these few base methods, so
 * changing a base method changes every alias that calls it.
 */
package header;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;

import app.core.AppUpdater;
import app.gallery.PhotoPicker;

public final class HeaderInflater {

    /**
     * Logs at info level with message and value joined without a separator, so (5, "size ", tag)
     * logs "size 5".
     */
    public static void logInt(int value, String message, String tag) {
        Log.i(tag, message + value);
    }

    /**
     * Trimming first makes whitespace-only input count as empty: "  " gives true and " a " gives
     * false.
     */
    public static boolean isEmptyText(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Alias of isEmptyText, as are the four checks that follow.
     */
    public static boolean isEmpty(EditText editText) {
        return isEmptyText(editText);
    }

    public static boolean isEmptyEdit(EditText editText) {
        return isEmptyText(editText);
    }

    public static boolean isEmptyInput(EditText editText) {
        return isEmptyText(editText);
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return isEmptyText(editText);
    }

    public static boolean isBlank(EditText editText) {
        return isEmptyText(editText);
    }

    /** Inflates the header layout {@code layoutRes} into {@code root}. */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root) {
        // The parent only supplies the context. With a non-null root the layout is attached to
        // root and root is returned. With a null root the new layout is returned unattached.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root);
    }

    /**
     * Alias of the ViewGroup inflate, as is inflateInto.
     */
    public static View inflateHeader(ViewGroup parent, int layoutRes, ViewGroup root) {
        return inflate(parent, layoutRes, root);
    }

    public static View inflateInto(ViewGroup parent, int layoutRes, ViewGroup root) {
        return inflate(parent, layoutRes, root);
    }

    /** Sets the string {@code stringRes} as the text of the holder's view {@code viewId}. */
    public static void setHeaderText(int stringRes, BaseViewHolder holder, int viewId) {
        // The text is resolved through AppUpdater.getContext(), so that context must be available
        // when a row is bound.
        holder.setText(viewId, AppUpdater.getContext().getString(stringRes));
    }

    /** Appends the string {@code stringRes} to {@code builder}. */
    public static void appendString(int stringRes, StringBuilder builder) {
        // Resolves the text the same way as setHeaderText and appends it with no separator.
        builder.append(AppUpdater.getContext().getString(stringRes));
    }

    /**
     * This and the five methods after it only delegate to appendString.
     */
    public static void appendResource(int stringRes, StringBuilder builder) {
        appendString(stringRes, builder);
    }

    public static void appendHeaderResource(int stringRes, StringBuilder builder) {
        appendString(stringRes, builder);
    }

    public static void appendHeader(int stringRes, StringBuilder builder) {
        appendString(stringRes, builder);
    }

    public static void appendLabel(int stringRes, StringBuilder builder) {
        appendString(stringRes, builder);
    }

    public static void appendResString(int stringRes, StringBuilder builder) {
        appendString(stringRes, builder);
    }

    public static void appendRes(int stringRes, StringBuilder builder) {
        appendString(stringRes, builder);
    }

    /** Puts the trimmed text of {@code view} into {@code params} under {@code key}. */
    public static void putText(TextView view, Map<String, ? super String> params, String key) {
        // The text is trimmed, so " 12 " is stored as "12", and an existing entry under key is
        // replaced.
        params.put(key, view.getText().toString().trim());
    }

    /**
     * Despite its name this adds no date handling; like the eight methods after it, it just calls
     * putText.
     */
    public static void putDateParam(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void putTextParam(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void putViewText(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void putTextField(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void putDateText(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void bindHeader(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void putTextValue(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void putField(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    public static void fillText(TextView view, Map<String, ? super String> params, String key) {
        putText(view, params, key);
    }

    /**
     * The value is stored as given, untrimmed, unlike putText.
     */
    public static void putValue(String value, Map<String, ? super String> params, String key) {
        params.put(key, value);
    }

    /** The preview of {@code photos} from {@code currentItem}, with or without the delete button. */
    public static PhotoPicker.Builder create(ArrayList<String> photos, int currentItem, boolean showDelete) {
        // Only configures the builder and returns it. currentItem is passed unchecked as the start
        // index, so it must lie within photos.
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(photos);
        builder.setIndex(currentItem);
        builder.setShowDelete(showDelete);
        return builder;
    }

    /**
     * This and every later method return the builder from create unchanged.
     */
    public static PhotoPicker.Builder build(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder preview(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder previewImages(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder buildPhotoPreview(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder createPhotoBuilder(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder createPhotoPreview(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder createPreview(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    /**
     * Despite the name, this only builds the configured builder, the same as create.
     */
    public static PhotoPicker.Builder show(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder createImageViewer(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder createBuilder(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    public static PhotoPicker.Builder buildPreview(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }

    /**
     * Overloads the ViewGroup inflate by parameter types; this version returns a preview builder,
     * not a view.
     */
    public static PhotoPicker.Builder inflate(ArrayList<String> photos, int currentItem, boolean showDelete) {
        return create(photos, currentItem, showDelete);
    }
}

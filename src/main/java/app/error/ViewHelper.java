/*
 * Collects small static helpers for building drawables, assembling strings and binding text into
 * views. It also serves as the app's ThrowingFunction, ObjectFactory and Interpolator. compute
 * runs one synchronous request for a ContractModel, parses the reply through GsonHolder and
 * attaches the model to the result. createInstance hands out a new sorted concurrent map on every
 * call.
 */
package app.error;

import app.dialog.ThrowingFunction;

import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import app.task.RequestHelper;

import app.crypto.CipherUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.json.GsonHolder;

import com.ixbezo.washsystem.ui.contract.ContractListFragment;

import app.factory.ObjectFactory;

import java.util.HashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ViewHelper implements Interpolator, ThrowingFunction, ObjectFactory {
    public static GradientDrawable createSolidDrawable(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        return background;
    }

    /**
     * borderColor is a color resource id, resolved through the application context before being
     * passed to DrawableUtils with the arguments reordered to width, segment, gap, color.
     */
    public static GradientDrawable createStrokedDrawable(int borderColor, int borderWidth, int segmentLength, int gapLength) {
        return DrawableUtils.createStrokedDrawable(borderWidth, segmentLength, gapLength, AppUpdater.getAppContext().getResources().getColor(borderColor));
    }

    /**
     * Builds delimiter + first + separator + index; for example (3, 7, "[", ",") gives "[3,7".
     */
    public static String concatWithSeparator( int first, int index, String delimiter, String separator) {

        StringBuilder sb = new StringBuilder(delimiter);
        sb.append(first);
        sb.append(separator);
        sb.append(index);
        return sb.toString();
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended
     * difference.
     */
    public static String appendDifference( int width, int newLanes, StringBuilder builder3) {
        builder3.append(width - newLanes);
        return builder3.toString();
    }

    /**
     * The wrapper Throwable takes e.toString() as its message, so an IOException "x" is described
     * as "java.lang.Throwable: java.io.IOException: x".
     */
    public static String describeException( Exception e) {
        return new Throwable(e).toString();
    }

    /**
     * Drops offset characters from the front and length characters from the end: ("abcdef", 2, 1)
     * gives "bcd". A StringIndexOutOfBoundsException is thrown when offset exceeds text.length() −
     * length.
     */
    public static String substringTrimmed( String text, int length, int offset) {
        return text.substring(offset, text.length() - length);
    }

    public static String appendIntAndString( StringBuilder result, String suffix, int length) {
        result.append(length);
        result.append(suffix);
        return result.toString();
    }

    /**
     * Returns the builder itself rather than a string, so callers can keep appending.
     */
    public static StringBuilder newLabelBuilder( int length, String prefix, String suffix) {
        StringBuilder builder1 = new StringBuilder(prefix);
        builder1.append(length);
        builder1.append(suffix);
        return builder1;
    }

    /**
     * The passed builder keeps its text. Callers are meant to replace their reference with the new
     * empty builder that is returned.
     */
    public static StringBuilder flushToTextView( StringBuilder builder, String content, TextView txtResult) {
        builder.append(content);
        String resultText = builder.toString();
        txtResult.setText(resultText);
        return new StringBuilder();
    }

    public static void putTrimmedText( EditText editText, HashMap map, String key) {
        map.put(key, editText.getText().toString().trim());
    }

    public static void setStrokedBackground( TextView txtAction, int borderColor, int borderWidth, int segmentLength, int gapLength) {
        txtAction.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(borderWidth, segmentLength, gapLength, AppUpdater.getAppContext().getResources().getColor(borderColor)));
    }

    public static void bindTableRow( Tablizable list, BaseViewHolder helper, int col1, int col2, int col3) {
        helper.setText(col1, list.getColumn1());
        helper.setText(col2, list.getColumn2());
        helper.setText(col3, list.getColumn3());
    }

    /**
     * Appends the bytes after CipherUtil.decodeXorUtf8 has decoded them, then the string resource
     * resId.
     */
    public static void appendBytesAndResource(byte[] value, StringBuilder builder, int resId) {
        builder.append(CipherUtil.decodeXorUtf8(value));
        builder.append(AppUpdater.getAppContext().getString(resId));
    }

    /**
     * Expects a ContractModel and throws ClassCastException for anything else. It blocks on
     * RequestHelper.requestSync, so it must not run on the main thread. It returns null when
     * parsing yields null.
     */
    @Override
    public Object compute(Object cm) {
        ContractModel contractModel = (ContractModel) cm;
        int method = ContractListFragment.INITIAL_TAB;
        HashMap hm = new HashMap<>();
        hm.put(CipherUtil.decodeXorUtf8(new byte[]{}), contractModel.filePath);
        hm.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(contractModel.keyId));

        BaseResult baseResult = GsonHolder.parseResult(RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[]{}), hm, false, null));
        // extra is set only when both the result and its payload exist, letting the caller tie the
        // reply back to the contract it was made for.
        if (baseResult != null && baseResult.result != null) {
            baseResult.result.extra = contractModel;
        }
        return baseResult;
    }

    @Override
    public Object createInstance() {
        // Each call yields a separate, empty, key-sorted map that can be shared across threads.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public float getInterpolation(float input) {
        // Delegates to whatever interpolator Transition.getInterpolator returns for type 4 with no
        // custom string.
        return Transition.getInterpolator(4, null).getInterpolation(input);
    }
}

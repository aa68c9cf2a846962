/*
 * Tints an EditText in two stages. First it builds a three-state ColorStateList from a resolved
 * theme color and the given color, then applies it as the background tint, using the AppCompat
 * support setter when the view is an AppCompatEditText. Then it uses reflection on TextView to
 * read a drawable resource id and replace a drawable array inside a private object with two
 * drawables, each color-filtered with SRC_IN.
 */
package app.dialog.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.crypto.CipherUtil;
import com.afollestad.materialdialogs.util.DialogUtils;

import java.lang.reflect.Field;

public final class TintHelper {
    public static void tintEditText(@NonNull EditText editText, @ColorInt int color) {
        Field declaredField;
        Field field;
        Field declaredField2;
        Context context = editText.getContext();
        int[] colors = {DialogUtils.resolveColor(context, 2130968904, 0), DialogUtils.resolveColor(context, 2130968904, 0), color};
        // ColorStateList picks the first state set that matches, so the two specific sets take the
        // resolved theme color and the empty final set makes color the fallback for every other
        // state.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{-16842919, -16842908}, new int[0]}, colors);
        if (editText instanceof AppCompatEditText) {
            ((AppCompatEditText) editText).setSupportBackgroundTintList(colorStateList);
        } else {
            editText.setBackgroundTintList(colorStateList);
        }
        // Swaps tinted drawables into private TextView state via reflection; failures are only logged
        try {
            declaredField = TextView.class.getDeclaredField(CipherUtil.decodeXorUtf8(new byte[]{}));
            declaredField.setAccessible(true);
            int drawableRes = declaredField.getInt(editText);
            field = TextView.class.getDeclaredField(CipherUtil.decodeXorUtf8(new byte[]{}));
            field.setAccessible(true);
            Object obj = field.get(editText);
            declaredField2 = obj.getClass().getDeclaredField(CipherUtil.decodeXorUtf8(new byte[]{}));
            declaredField2.setAccessible(true);
            // Both entries are loaded from the resource id read above. A null from getDrawable
            // makes setColorFilter throw, which the catch block logs.
            Drawable[] drawableArr = {ContextCompat.getDrawable(editText.getContext(), drawableRes), ContextCompat.getDrawable(editText.getContext(), drawableRes)};
            Drawable drawable = drawableArr[0];
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(color, mode);
            drawableArr[1].setColorFilter(color, mode);
            declaredField2.set(obj, drawableArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package util;

import android.graphics.drawable.Drawable;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.ixbezo.washsystem.ui.base.BaseActivity;

/** Input styles of editable list rows. */
public final class ViewStyles {

    public enum Builder {
        NUMBER,
        TEXT
    }

    /** Rounded, outlined background of an editable row field. */
    public static Drawable backgroundStyle() {
        return BaseActivity.getDrawable(DeviceInfo2.dpToPx(15), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1), android.graphics.Color.WHITE);
    }
}

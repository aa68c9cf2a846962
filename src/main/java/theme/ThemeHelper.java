package theme;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class ThemeHelper {

    /** The skin manager that dialogs built in {@code context} are themed with. */
    public static QMUISkinManager getSkinManager(Context context) {
        return QMUISkinManager.defaultInstance(context);
    }

    /** The activity theme's primary colour. */
    public static int getPrimaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }
}

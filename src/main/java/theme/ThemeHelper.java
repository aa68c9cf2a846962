package theme;

import android.content.Context;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class ThemeHelper {

    /** The skin manager that dialogs built in {@code context} are themed with. */
    public static QMUISkinManager getSkinManager(Context context) {
        return QMUISkinManager.defaultInstance(context);
    }
}

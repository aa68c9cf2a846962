package compat;

import android.os.Build;
import android.view.WindowManager;

public final class WindowParamsHelper {

    /** Lets the window extend into the display cutout on the short edges (API 28+). */
    public static void adjustAttributes(WindowManager.LayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}

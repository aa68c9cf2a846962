/*
 * Thin wrappers over the platform's window-inset and system-bar appearance calls.
 */
package window;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper
{
    public static void setBuilderInsets(WindowInsets.Builder builder, int types, Insets value) {
        builder.setInsets(types, value);
    }

    public static void clearLightSystemBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    /**
     * Both appearance and mask are the light-status-bar bit, so only the status bar switches to
     * dark icons and the other appearance bits keep their values.
     */
    public static void setLightSystemBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}

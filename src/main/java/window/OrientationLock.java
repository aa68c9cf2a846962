/*
 * Orientation helpers: one checks whether the display is turned 180 or 270 degrees, and the other
 * undoes a saved orientation lock for an activity. Saved values sit in one static map keyed by
 * each activity's hashCode, which restoreOrientation reads under a lock.
 */
package window;

import helpers.SdkVersion;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class OrientationLock
{
    // Saved orientations, keyed by the activity's hash code.
    public static final HashMap savedOrientations = new HashMap<>();

    public static boolean isReverseLandscape(@NonNull Activity activity) {
        Display display;

        // On API 30 (R) and later the activity's own display is read; earlier versions fall back
        // to the window manager's default display, and no display at all gives false.
        if (SdkVersion.isAtLeastR()) {
            display = activity.getDisplay();
        } else {
            WindowManager manager = activity.getWindowManager();

            if (manager != null) {
                display = manager.getDefaultDisplay();
            } else {
                display = null;
            }
        }

        if (display != null) {
            int rotation = display.getRotation();

            if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_180) {
                return true;
            }
        }

        return false;
    }

    public static synchronized void restoreOrientation(@NonNull Activity activity) {
        int requestedOrientation = activity.getRequestedOrientation();
        // Returns early when nothing is locked, when no value was saved for this activity, or when
        // the saved value is unspecified; only otherwise is the lock cleared and the entry
        // removed.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }

        Integer previousOrientation = (Integer) savedOrientations.get(activity.hashCode());
        if (previousOrientation == null) {
            return;
        }

        if (previousOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        savedOrientations.remove(activity.hashCode());
    }
}

package B1;

import android.app.Activity;
import android.view.Surface;

import java.util.HashMap;

/** Locks an activity's orientation while permissions are asked for. */
public final class OrientationLock {
    /** The orientation set on each activity, by its hash code. */
    public static final HashMap<Integer, Integer> savedOrientations = new HashMap<>();

    /** Whether the activity's display is turned upside down (reverse portrait or reverse landscape). */
    public static boolean isReverseOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
    }
}

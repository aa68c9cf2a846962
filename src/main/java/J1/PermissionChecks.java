/*
 * Checks a list of permission objects against an activity, returning true only when every
 * element's b(activity) call returns true.
 */
package J1;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public final class PermissionChecks {

    /** Whether every permission of the list is granted. */
    public static boolean areAllGranted(Activity activity, List<IPermission> permissions) {
        // Stops at the first element whose b(activity) returns false, so later elements are not
        // called; an empty list yields true.
        for (IPermission permission : permissions) {
            if (!permission.b(activity)) {
                return false;
            }
        }
        return true;
    }
}

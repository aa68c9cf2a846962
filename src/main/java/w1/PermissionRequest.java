/*
 * Holds the parts of one permission request and the two steps of the group walk. requestGroup
 * passes one group's names to ActivityCompat.requestPermissions and then runs the next step at
 * once. onAllGroupsRequested forwards the end of the walk to the optional callback.
 */
package w1;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** One request of dangerous permissions, asked for group by group. */
public final class PermissionRequest {
    public final Activity activity;
    public final List<IPermission> permissions;
    public final y1.PermissionFragmentFactory fragmentFactory;
    public final A3.PermissionDescription description;
    public final Object interceptor;
    public final v1.AllPermissionsRequestedCallback callback;

    public PermissionRequest(Activity activity, List<IPermission> permissions, y1.PermissionFragmentFactory fragmentFactory, Object interceptor, A3.PermissionDescription description, v1.AllPermissionsRequestedCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.fragmentFactory = fragmentFactory;
        this.interceptor = interceptor;
        this.description = description;
        this.callback = callback;
    }

    /** Every group has been asked for: tells the callback. */
    public void onAllGroupsRequested() {
        // With no callback, the end of the request goes unreported.
        if (callback != null) {
            callback.onAllRequested();
        }
    }

    /** Asks the system for one group of permissions, then goes on with next. */
    public static void requestGroup(Activity activity, List<IPermission> permissions, y1.PermissionFragmentFactory fragmentFactory, A3.PermissionDescription description, Runnable next) {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).N();
        }
        // Masking with 0xffff keeps the request code in 0..65535 whatever the list's hash; for
        // example, a hash of -1 gives 65535.
        ActivityCompat.requestPermissions(activity, names, permissions.hashCode() & 0xffff);
        // requestPermissions returns without waiting for the user, so next runs before the answer
        // arrives.
        next.run();
    }
}

/*
 * Walks an iterator of permission groups, skipping null and empty ones. For the first non-empty
 * group it calls PermissionRequest.requestGroup with itself as the next step, which leads straight
 * back into run on the same iterator. When the iterator is exhausted, it drops any orientation
 * saved for the activity and releases the orientation lock. It then reports completion.
 */
package w1;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.hjq.permissions.permission.base.IPermission;

import java.util.Iterator;
import java.util.List;

/** Asks for the next non-empty group of permissions, or ends the request when none is left. */
public final class NextPermissionGroupRequest implements Runnable {
    public final PermissionRequest request;
    public final Iterator<List<IPermission>> groups;
    public final Activity activity;
    public final y1.PermissionFragmentFactory fragmentFactory;
    public final A3.PermissionDescription description;

    public NextPermissionGroupRequest(PermissionRequest request, Iterator<List<IPermission>> iterator, Activity activity, y1.PermissionFragmentFactory fragmentFactory, A3.PermissionDescription description) {
        this.request = request;
        this.groups = iterator;
        this.activity = activity;
        this.fragmentFactory = fragmentFactory;
        this.description = description;
    }

    @Override
    public void run() {
        while (groups.hasNext()) {
            List<IPermission> group = groups.next();
            if (group != null && !group.isEmpty()) {
                // Each non-empty group nests one more run call, so all groups are asked for in a
                // single call chain.
                PermissionRequest.requestGroup(activity, group, fragmentFactory, description, this);
                return;
            }
        }
        Integer orientation = B1.OrientationLock.savedOrientations.remove(activity.hashCode());
        if (orientation != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        request.onAllGroupsRequested();
    }
}

package w1;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.Iterator;
import java.util.List;

/** Asks for the next non-empty group of permissions, or ends the request when none is left. */
public final class g_2 implements Runnable {
    public final PermissionRequest a;
    public final Iterator<List<IPermission>> b;
    public final Activity c;
    public final y1.PermissionFragmentFactory d;
    public final A3.PermissionDescription e;

    public g_2(PermissionRequest request, Iterator<List<IPermission>> iterator, Activity activity, y1.PermissionFragmentFactory fragmentFactory, A3.PermissionDescription description) {
        this.a = request;
        this.b = iterator;
        this.c = activity;
        this.d = fragmentFactory;
        this.e = description;
    }

    @Override
    public void run() {
        while (b.hasNext()) {
            List<IPermission> group = b.next();
            if (group != null && !group.isEmpty()) {
                PermissionRequest.requestGroup(c, group, d, e, this);
                return;
            }
        }
        Integer orientation = B1.OrientationLock.savedOrientations.remove(c.hashCode());
        if (orientation != null) {
            c.setRequestedOrientation(-1);
        }
        a.onAllGroupsRequested();
    }
}

package w1;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** One request of dangerous permissions, asked for group by group. */
public final class h_2 {
    public final Activity a;
    public final List<IPermission> b;
    public final y1.PermissionFragmentFactory c;
    public final A3.PermissionDescription d;
    public final Object e;
    public final v1.AllPermissionsRequestedCallback f;

    public h_2(Activity activity, List<IPermission> permissions, y1.PermissionFragmentFactory fragmentFactory, Object interceptor, A3.PermissionDescription description, v1.AllPermissionsRequestedCallback callback) {
        this.a = activity;
        this.b = permissions;
        this.c = fragmentFactory;
        this.e = interceptor;
        this.d = description;
        this.f = callback;
    }

    /** Every group has been asked for: tells the callback. */
    public void a() {
        if (f != null) {
            f.onAllRequested();
        }
    }

    /** Asks the system for one group of permissions, then goes on with next. */
    public static void b(Activity activity, List<IPermission> permissions, y1.PermissionFragmentFactory fragmentFactory, A3.PermissionDescription description, Runnable next) {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).N();
        }
        ActivityCompat.requestPermissions(activity, names, permissions.hashCode() & 0xffff);
        next.run();
    }
}

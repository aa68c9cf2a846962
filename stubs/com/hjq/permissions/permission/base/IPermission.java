// Stand-in for the unserved library com.hjq.permissions: one runtime permission and the questions asked about it.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {
    /** The permission's name, e.g. android.permission.CAMERA. */
    String N();

    /** Whether the permission is granted to the context. */
    boolean b(Context context);

    /** Whether the permission exists on this device's Android version and must be asked for. */
    boolean c(Context context);

    /** The group the permission is asked for with, or null when it is asked for alone. */
    String D();

    /** Whether the permission must be asked for apart from the others of its group. */
    boolean X(Context context);

    /** How the permission is asked for: null when through the system dialog. */
    Object z(Context context);
}

// Stand-in for the unserved library com.hjq.permissions: comparing permissions by name.
package com.hjq.permissions.tools;

import com.hjq.permissions.permission.base.IPermission;

import java.util.Collection;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether the two permissions have the same name. */
    public static boolean equalsPermission(IPermission permission1, IPermission permission2) {
        return permission1.N().equals(permission2.N());
    }

    /** Whether the collection holds a permission of the same name. */
    public static boolean containsPermission(Collection<IPermission> permissions, IPermission permission) {
        for (IPermission p : permissions) {
            if (equalsPermission(p, permission)) return true;
        }
        return false;
    }
}

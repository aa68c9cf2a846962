/*
 * Collects, in one static list shared across the app, the distinct strings that N() returns for
 * each IPermission passed in.
 */
package window;

import helpers.CollectionUtils;

import androidx.annotation.Nullable;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionNames
{
    public static final ArrayList permissionNames = new ArrayList<>();

    public static void addPermissionNames(@Nullable ArrayList permissionList) {
        if (permissionList == null || permissionList.isEmpty()) {
            return;
        }

        Iterator iterator = permissionList.iterator();

        while (iterator.hasNext()) {
            String name = ((IPermission) iterator.next()).N();
            // Strings already present are skipped, so repeated calls keep first-seen order with no
            // duplicates; null or empty input adds nothing.
            if (CollectionUtils.contains(name, permissionNames)) {
                continue; // key exists
            }
            permissionNames.add(name);
        }
    }
}

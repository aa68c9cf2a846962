/*
 * Works with XXPermissions IPermission objects. getPermissionList names the camera permission and
 * the external storage read and write permissions, and checkPermissionList filters a list by each
 * permission's b(context) result. getPermissionDescription turns a list into one text block,
 * taking each permission's description from permissionsToDescription. The methods share no state,
 * and the result of one can be passed to the next, from getPermissionList through
 * checkPermissionList to getPermissionDescription.
 */
package com.ixbezo.washsystem.entity.sample;

import com.hjq.permissions.tools.PermissionUtils;

import com.hjq.permissions.permission.PermissionLists;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import com.ixbezo.washsystem.R;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionDescriptionConvert {

    public static List<IPermission> checkPermissionList(Context context, List<IPermission> aGuardPermList) {
        // Presized to the input size, which is the most the result can hold; a null input list
        // throws here.
        ArrayList<IPermission> list = new ArrayList(aGuardPermList.size());
        Iterator<IPermission> iterator=aGuardPermList.iterator();
        while(iterator.hasNext()){
            IPermission p= iterator.next();
            // Keeps only the permissions for which b(context) returns false, in their original
            // order.
            if(!p.b(context)){
                list.add(p);
            }
        }
        return list;
    }
    public static String getPermissionDescription(Context context, List<IPermission> list) {
        StringBuilder content = new StringBuilder();
        for (IPermission permission : list) {
            String desc = permissionsToDescription(permission);
            // Permissions that map to the empty literal add nothing, so an empty list or a list of
            // unrelated permissions yields an empty string.
            if(!desc.isEmpty()){
                content.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                // Each entry is the common_window_desc string resource followed by the
                // permission's description, placed between two pieces from CipherUtil.
                content.append(context.getString(R.string.common_window_desc));
                content.append(desc);
                content.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // Trimming removes leading and trailing whitespace around the joined entries.
        return content.toString().trim();
    }

    public static List<IPermission> getPermissionList() {
        // Builds a new list on each call, so callers can change it without affecting later calls.
        ArrayList<IPermission> list = new ArrayList();
        list.add(PermissionLists.getCameraPermission());
        list.add(PermissionLists.getReadExternalStoragePermission());
        list.add(PermissionLists.getWriteExternalStoragePermission());
        return list;
    }

    @NonNull
    public static String permissionsToDescription(IPermission iPermission) {
        // Camera is checked first and gets its own text.
        boolean isRequest = PermissionUtils.equalsPermission(iPermission, PermissionLists.getCameraPermission());
        if (isRequest) {
            return CipherUtil.decodeXorUtf8(new byte[]{});
        }

        // Read storage and write storage share one description; this list is rebuilt on every call
        // just for the containment test.
        ArrayList<IPermission> list = new ArrayList();
        list.add(PermissionLists.getReadExternalStoragePermission());
        list.add(PermissionLists.getWriteExternalStoragePermission());
        boolean writeNeed = PermissionUtils.containsPermission(list, iPermission);
        if (writeNeed) {
            return CipherUtil.decodeXorUtf8(new byte[]{});
        }
        // Any other permission maps to the empty literal, which getPermissionDescription skips.
        return "";
    }
}

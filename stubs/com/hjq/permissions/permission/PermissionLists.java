// Stand-in for the unserved library com.hjq.permissions: the permissions the code asks for.
package com.hjq.permissions.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {
    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new Dangerous("android.permission.CAMERA", null, 1);
    }

    public static IPermission getReadMediaImagesPermission() {
        return new Dangerous("android.permission.READ_MEDIA_IMAGES", "media", Build.VERSION_CODES.TIRAMISU);
    }

    /** Storage reading, asked for below Android 13 (from 13 on the media permissions stand for it). */
    public static IPermission getReadExternalStoragePermission() {
        return new Dangerous("android.permission.READ_EXTERNAL_STORAGE", "storage", 1, Build.VERSION_CODES.TIRAMISU - 1);
    }

    /** Storage writing, asked for below Android 11 (from 11 on scoped storage needs no permission for the app's own files). */
    public static IPermission getWriteExternalStoragePermission() {
        return new Dangerous("android.permission.WRITE_EXTERNAL_STORAGE", "storage", 1, Build.VERSION_CODES.R - 1);
    }

    /** Precise location. */
    public static IPermission getAccessFineLocationPermission() {
        return new Dangerous("android.permission.ACCESS_FINE_LOCATION", "location", 1);
    }

    /** A dangerous permission, asked for through the system dialog from the given Android version on. */
    static final class Dangerous implements IPermission {
        private final String name;
        private final String group;
        private final int fromSdk;
        private final int toSdk;

        Dangerous(String name, String group, int fromSdk) {
            this(name, group, fromSdk, Integer.MAX_VALUE);
        }

        Dangerous(String name, String group, int fromSdk, int toSdk) {
            this.name = name;
            this.group = group;
            this.fromSdk = fromSdk;
            this.toSdk = toSdk;
        }

        @Override
        public String N() {
            return name;
        }

        @Override
        public boolean b(Context context) {
            return !c(context) || context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public boolean c(Context context) {
            return Build.VERSION.SDK_INT >= fromSdk && Build.VERSION.SDK_INT <= toSdk;
        }

        @Override
        public String D() {
            return group;
        }

        @Override
        public boolean X(Context context) {
            return false;
        }

        @Override
        public Object z(Context context) {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IPermission && name.equals(((IPermission) o).N());
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

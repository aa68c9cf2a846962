// Stand-in for the unserved library com.hjq.permissions: permission requests answered from the permissions granted to the context; the settings page answers on return.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        if (permission != null && !permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions permissions(List<? extends IPermission> list) {
        if (list != null) {
            for (IPermission permission : list) permission(permission);
        }
        return this;
    }

    /** Asks the system for what is not granted yet, then answers from what the context holds. */
    public void request(final OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.b(context)) missing.add(permission.N());
        }
        if (!missing.isEmpty() && context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 1025);
        }
        final List<IPermission> asked = new ArrayList<>(permissions);
        // The answer is posted to the main thread straight away, so the callback can run before
        // the user has answered the system dialog; the library waits for the request's result
        // before it calls back.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer(context, asked, callback);
            }
        });
    }

    static void answer(Context context, List<IPermission> asked, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : asked) {
            (permission.b(context) ? granted : denied).add(permission);
        }
        if (callback != null) callback.onResult(granted, denied);
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.b(context);
    }

    public static boolean isGrantedPermissions(Context context, List<? extends IPermission> list) {
        for (IPermission permission : list) {
            if (!permission.b(context)) return false;
        }
        return true;
    }

    /** Whether a denied permission can no longer be asked for through the system dialog. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<? extends IPermission> list) {
        for (IPermission permission : list) {
            if (!permission.b(activity) && !activity.shouldShowRequestPermissionRationale(permission.N())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's settings page; on return the callback gets the permissions as they then stand. */
    public static void startPermissionActivity(Activity activity, List<? extends IPermission> list, OnPermissionCallback callback) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.permissions = new ArrayList<>(list);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "XXPermissions.settings").commitAllowingStateLoss();
    }

    /** Starts the settings page and answers when it returns. */
    public static final class SettingsFragment extends Fragment {
        List<IPermission> permissions = new ArrayList<>();
        OnPermissionCallback callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            startActivityForResult(intent, 1026);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            if (activity == null) return;
            answer(activity, permissions, callback);
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

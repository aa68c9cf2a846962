// Stand-in for the unserved library com.tbruyelle.rxpermissions2: a permission request that answers, as an Observable, from the permissions granted to the activity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is granted, false otherwise; asks the system for the missing ones. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) missing.add(permission);
                }
                if (!missing.isEmpty()) {
                    activity.requestPermissions(missing.toArray(new String[0]), 42);
                }
                return missing.isEmpty();
            }
        });
    }
}

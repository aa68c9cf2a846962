/*
 * Lifecycle callbacks that point the shared DecorObserver at the current activity and start
 * observing each activity's decor view once, on its first resume. ActivityState.observer must be
 * assigned before any callback runs.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

import decor.DecorObserver;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityState.observer.activity = activity;
    }
    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityState.observer.activity = activity;
        ArrayList<Activity> arrayList = ActivityState.activities;
        // The list makes each activity's decor view get observed once, not on every resume.
        if (!arrayList.contains(activity)) {
            DecorObserver decorObserver = ActivityState.observer;
            decorObserver.observe((decorObserver.activity).getWindow().getDecorView());
            arrayList.add(activity);
        }
    }
    @Override
    public final void onActivityStarted(Activity activity) {
    }
    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroyed activities leave the list so it does not keep holding them.
        ActivityState.observer.activity = null;
        ActivityState.activities.remove(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}

/*
 * Static state shared by the tracking classes: one DecorObserver and the activities already
 * observed; observe watches a view after one second.
 */
package app.tracking;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import decor.DecorObserver;

public final class ActivityState {
    public static DecorObserver observer;
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public static void observe(View view) {
        observer.observeWithDelay(view, 1000L, null);
    }
}

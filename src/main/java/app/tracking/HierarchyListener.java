/*
 * Passes each view added to a watched ViewGroup to the shared DecorObserver, when one is set;
 * removals are ignored.
 */
package app.tracking;

import android.view.View;
import android.view.ViewGroup;

import decor.DecorObserver;

public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public final void onChildViewAdded(View view, View view2) {
        DecorObserver decorObserver = ActivityState.observer;
        if (decorObserver != null) {
            decorObserver.observe(view);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
    }
}

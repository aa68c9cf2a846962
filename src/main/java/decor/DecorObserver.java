package decor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Watches the current activity's views: a view given a delay (observeWithDelay) takes no new touch
 * until that many milliseconds have passed since its last click.
 */
public final class DecorObserver {
    public Activity activity;
    /** The views given a delay. */
    public ArrayList<View> entries = new ArrayList<>();
    /** Each watched view's delay in milliseconds. */
    public HashMap<View, Long> lookup = new HashMap<>();
    /** What the caller passed along with each view (may be null). */
    public HashMap<View, Object> extras = new HashMap<>();
    private final HashMap<View, Long> lastClicks = new HashMap<>();

    /**
     * Called for each resumed activity's decor view and each view added under it. Nothing is done:
     * observeWithDelay puts the delay on the view itself, so the tree needs no walking (and the
     * view groups keep their own hierarchy listeners).
     */
    public void observe(View view) {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void observeWithDelay(View view, long delay, Object extra) {
        if (view == null) return;
        View.OnAttachStateChangeListener tracker = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!entries.contains(v)) entries.add(v);
                lookup.put(v, delay);
                extras.put(v, extra);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                entries.remove(v);
                lookup.remove(v);
                extras.remove(v);
                lastClicks.remove(v);
            }
        };
        tracker.onViewAttachedToWindow(view);
        view.addOnAttachStateChangeListener(tracker);
        view.setOnTouchListener((v, event) -> {
            long now = SystemClock.elapsedRealtime();
            Long last = lastClicks.get(v);
            Long wait = lookup.get(v);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && last != null && wait != null && now - last < wait) {
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                lastClicks.put(v, now);
            }
            return false;
        });
    }
}

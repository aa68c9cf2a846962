/*
 * A LinearLayoutManager whose smooth scrolls use a scroller that derives its speed from a field of
 * the manager. smoothScrollToPosition builds a new SlowSmoothScroller for each request, targets
 * the given position and starts it.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Read by the inner scroller as milliseconds to scroll one inch.
     */
    private final float MILLI_SECONDS_PER_INCH = 0f;
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller is built from the RecyclerView's context because the manager itself was
        // created without one. The state argument is not used.
        SlowSmoothScroller slowSmoothScroller = new SlowSmoothScroller(recyclerView.getContext());
        slowSmoothScroller.setTargetPosition(position);
        startSmoothScroll(slowSmoothScroller);
    }

    /**
     * Protected, so only subclasses and classes in this package can create one. The superclass
     * receives a null context.
     */
    protected CustomLinearLayoutManager() {
        super(null);
    }

    /**
     * A non-static inner class, so it holds the enclosing manager and can read its field.
     */
    public final class SlowSmoothScroller extends LinearSmoothScroller {
        public SlowSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel: the field divided by densityDpi. At 480 dpi, a
            // field of N gives N/480 ms per pixel. With the field at 0f, the result is 0 at every
            // density.
            return MILLI_SECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }
}

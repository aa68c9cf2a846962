/*
 * Scrolls a RecyclerView down one pixel per animation frame while enabled and the user isn't
 * dragging. setEnabled or scheduleScroll starts the loop, scrollTask reposts itself each frame,
 * and ScrollListener pauses it on touch. At the bottom, the page-end callback runs, the list
 * smooth-scrolls to the top and scrolling restarts two seconds later.
 */
package app.autoscroll;


import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoScroller {
    public final RecyclerView recyclerView;
    public boolean enabled = false;
    public boolean userTouching = false;
    /**
     * Set inside the posted start and cleared wherever the loop ends, so scheduleScroll refuses to
     * begin a second chain of frames while one is live.
     */
    public boolean scrolling = false;  // 防止重复调用
    /** Run when the list has been scrolled to its end (the page reloads its data). */
    public Runnable pageEndListener;

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!enabled || userTouching) {
                scrolling = false;  // 重置标志
                return;
            }

            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                scrolling = false;
                return;
            }
            // Scrolling during a layout pass is not allowed, so the step is retried next frame
            // with scrolling still true.
            if (recyclerView.isComputingLayout()) {
                ViewCompat.postOnAnimation(recyclerView, this);
                return;
            }

            boolean canScroll = recyclerView.canScrollVertically(1);
            if (canScroll) {
                try {
                    recyclerView.scrollBy(0, 1);
                    ViewCompat.postOnAnimation(recyclerView, this);
                } catch (Exception e) {
                    scrolling = false;
                    e.printStackTrace();
                }
            } else {
                scrolling = false;  // 到底部了
                if (pageEndListener != null) {
                    pageEndListener.run();
                }
                // The list returns to the top only when it has moved; with offset 0 it stays
                // stopped until scheduleScroll is called again.
                if (recyclerView.computeVerticalScrollOffset() > 0 && adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                    // Back at the top: scrolling resumes after two seconds.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scheduleScroll();
                        }
                    }, 2000L);
                }
            }
        }
    };


    public AutoScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            scheduleScroll();
        } else {
            // Delayed restarts already posted still run, but scheduleScroll returns at once
            // because enabled is now false.
            scrolling = false;  // 重置标志
            recyclerView.removeCallbacks(scrollTask);
        }
    }

    public final void scheduleScroll() {
        // 防止重复调用
        if (!enabled || userTouching || scrolling) return;

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because a drag or a disable may land between posting and running.
                if (!enabled || userTouching || scrolling) return;
                scrolling = true;
                ViewCompat.postOnAnimation(recyclerView, scrollTask);
            }
        });
    }



}

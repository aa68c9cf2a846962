package app.autoscroll;

import ui.spinner.DelayedAction;

import androidx.activity.e;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zalritix.ActionCallback;

public final class AutoScroller {
    public final RecyclerView recyclerView;
    public boolean enabled = false;
    public boolean userTouching = false;
    public boolean scrollPending = false;  // 防止重复调用
    public ActionCallback pageHolder;

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!enabled || userTouching) {
                scrollPending = false;  // 重置标志
                return;
            }

            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                scrollPending = false;
                return;
            }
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
                    scrollPending = false;
                    e.printStackTrace();
                }
            } else {
                scrollPending = false;  // 到底部了
                if (recyclerView.computeVerticalScrollOffset() > 0 && adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                    recyclerView.postDelayed(new DelayedAction(this, 12), 2000L);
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
            scrollPending = false;  // 重置标志
            recyclerView.removeCallbacks(scrollTask);
        }
    }

    public final void scheduleScroll() {
        // 防止重复调用
        if (!enabled || userTouching || scrollPending) return;

        recyclerView.post(new e(this, 9));
    }



}

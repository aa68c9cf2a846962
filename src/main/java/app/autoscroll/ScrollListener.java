/*
 * Pauses the AutoScroller while the user drags the list and resumes it a moment after the list
 * comes to rest. When the list lives in a StocksViewPage, a drag also stops that page's countdown
 * timer.
 */
package app.autoscroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.StocksView.StocksViewPage;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final AutoScroller autoScroller;

    public ScrollListener(AutoScroller autoScroller) {
        this.autoScroller = autoScroller;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        AutoScroller autoScroller = this.autoScroller;
        if (i == RecyclerView.SCROLL_STATE_DRAGGING) {
            autoScroller.userTouching = true;
            autoScroller.scrolling = false;
            // Cancels the queued frame so the loop ends now instead of fighting the finger.
            autoScroller.recyclerView.removeCallbacks(autoScroller.scrollTask);
            if (recyclerView.getContext() instanceof StocksViewPage) {

                StocksViewPage page = (StocksViewPage) recyclerView.getContext();
                CountdownTimer countdown = page.countdownTimer;
                if (countdown != null) {
                    // 停止倒计时
                    countdown.running = false;
                    countdown.handler.removeCallbacks(countdown.countdownTask);
                    return;
                }
            }

        } else if (i == RecyclerView.SCROLL_STATE_IDLE && autoScroller.userTouching) {
            // A drag that turns into a fling keeps userTouching set through settling, so resuming
            // waits until the fling has stopped.
            autoScroller.userTouching = false;
            // The user let go: scrolling resumes after a second and a half.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScrollListener.this.autoScroller.scheduleScroll();
                }
            }, 1500L);
        }
    }
}

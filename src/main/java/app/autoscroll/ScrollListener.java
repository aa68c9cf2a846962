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
            autoScroller.scrollPending = false;
            autoScroller.recyclerView.removeCallbacks(autoScroller.scrollTask);
            if (autoScroller.pageHolder != null) {

                StocksViewPage page = (StocksViewPage) autoScroller.pageHolder.host;
                CountdownTimer countdown = page.countdown;
                if (countdown != null) {
                    // 停止倒计时
                    countdown.running = false;
                    countdown.handler.removeCallbacks(countdown.countdownTask);
                    return;
                }
            }

        } else if (i == RecyclerView.SCROLL_STATE_IDLE && autoScroller.userTouching) {
            autoScroller.userTouching = false;
            recyclerView.postDelayed(new androidx.constraintlayout.helper.widget.a_2(this, 9), 1500L);
        }
    }
}

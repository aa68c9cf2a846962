/*
 * Drives animated wheel scrolling with an Android Scroller and a message loop on a Handler. A
 * fling seen by the GestureDetector, or a call to scrollBy, restarts the Scroller at Y 0 and posts
 * message 0. Each handled message advances the Scroller, passes the Y change to listener.a, and
 * reposts itself until the Scroller finishes. When phase 0 ends, the handler may call view.h.a
 * with view.j and then runs phase 1. When phase 1 ends, callbacks get onScrollFinished and
 * isScrolling is cleared.
 */
package wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.jzxiang.pickerview.wheel.WheelView;
import com.jzxiang.pickerview.wheel.WheelView$a;

/**
 * 惯性滚动的状态类。
 */
public final class WheelScroller {

     /**
      * Only the constructor assigns this; both scrollBy and onFling restart it from Y 0.
      */
     public Scroller scroller;             //控制惯性滚动

     /**
      * Set by notifyScrollStarted and cleared at the end of phase 1, so start callbacks fire only
      * once per scroll.
      */
     public boolean isScrolling;

     public final Context context;
     public final WheelView$a listener;

     public float touchY;
     /**
      * Last Y read from the Scroller; it is reset to 0 before each new scroll, because every
      * scroll starts at Y 0.
      */
     public int lastScrollY;

    public WheelScroller(Context context, WheelView$a listener) {
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Resetting to 0 makes the handler's first delta measure from the fling's start Y
                // of 0.
                lastScrollY = 0;
                // The bounds span almost the whole int range, so the fling ends by slowing down
                // rather than by hitting a limit.
                final int maxY = 0x7FFFFFFF;
                final int minY = -maxY;
                // Velocity is negated. A velocityY of 1000 sends the Scroller toward negative Y,
                // so a first step to currY -30 gives the handler a delta of 0 - (-30) = 30.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, minY, maxY);
                // Clearing queued messages of both kinds before posting 0 keeps a single loop,
                // which restarts at phase 0.
                scrollHandler.removeMessages(0);
                scrollHandler.removeMessages(1);
                scrollHandler.sendEmptyMessage(0);
                return true;
            }
        };
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        // With long press turned off, holding a finger still does not trigger onLongPress.
        gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

     public final GestureDetector gestureDetector;
     public final ScrollHandler scrollHandler = new ScrollHandler();

    /**
     * Scrolls by i over 400 ms: it stops any running animation, restarts the Scroller from Y 0
     * toward i, restarts the loop at phase 0 and reports the start. For example, scrollBy(50)
     * makes the handler send deltas that add up to -50.
     */
    public final void scrollBy(int i) {
        Scroller scroller = this.scroller;
        scroller.forceFinished(true);
        this.lastScrollY = 0;
        scroller.startScroll(0, 0, 0, i, 400);
        this.scrollHandler.removeMessages(0);
        this.scrollHandler.removeMessages(1);
        this.scrollHandler.sendEmptyMessage(0);
        this.notifyScrollStarted();
    }

     /**
      * Acts only on the first call of a scroll: it sets isScrolling, sets the view's i field to
      * true and calls onScrollStarted on each callback in t.
      */
     public final void notifyScrollStarted() {
        if (!this.isScrolling) {
            this.isScrolling = true;
            WheelView view = this.listener.this$0;
            view.i = true;
            for (ScrollCallback r : view.t) {
                r.onScrollStarted();
            }
        }
    }


    /**
     * Uses Handler's no-argument constructor, so messages run on the Looper of the thread that
     * created the WheelScroller; what 0 is the first phase and what 1 the second.
     */
    private final class ScrollHandler extends Handler {

        @Override
        public final void handleMessage(Message message) {
            WheelScroller scroller = WheelScroller.this;
            // Moves the animation to the current time before getCurrY reads it.
            scroller.scroller.computeScrollOffset();
            int currY = scroller.scroller.getCurrY();
            // The delta is the previous Y minus the current Y. For example, lastScrollY 20 and
            // currY 35 give -15; zero deltas are not sent.
            int i = scroller.lastScrollY - currY;
            scroller.lastScrollY = currY;
            WheelView$a listener = scroller.listener;
            if (i != 0) {
                listener.a(i);
            }
            // Within one unit of the final Y, the Scroller is forced to finish, so the loop ends
            // without waiting out the full duration.
            if (Math.abs(currY - scroller.scroller.getFinalY()) < 1) {
                scroller.scroller.getFinalY();
                scroller.scroller.forceFinished(true);
            }
            // While the Scroller is unfinished, the same phase is posted again, giving one step
            // per handled message.
            if (!scroller.scroller.isFinished()) {
                scroller.scrollHandler.sendEmptyMessage(message.what);
                return;
            }
            // End of phase 0: view.h.a is called only when view.j's magnitude is above 1. Pending
            // messages are then cleared, so only phase 1 runs next.
            if (message.what == 0) {
                WheelView view = listener.this$0;
                if (Math.abs(view.j) > 1) {
                    view.h.a(view.j);
                }
                scroller.scrollHandler.removeMessages(0);
                scroller.scrollHandler.removeMessages(1);
                scroller.scrollHandler.sendEmptyMessage(1);
                return;
            }
            // End of phase 1: callbacks get onScrollFinished only while the view's i field is
            // true, and then i is cleared. view.j is reset to 0, the view is redrawn, and
            // isScrolling is cleared so the next scroll can report its start again.
            if (scroller.isScrolling) {
                WheelView view = listener.this$0;
                if (view.i) {
                    for (ScrollCallback scrollCallback : view.t) {
                        scrollCallback.onScrollFinished();
                    }
                    view.i = false;
                }
                view.j = 0;
                view.invalidate();
                scroller.isScrolling = false;
            }
        }
    }

}

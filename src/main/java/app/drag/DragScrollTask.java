/*
 * Wraps the scroll start in a Runnable so it can be posted to a queue. run reads the layout's
 * scroll offset when it executes, not when the task is built.
 */
package app.drag;

import androidx.core.view.ViewCompat;


import com.lxj.xpopup.widget.SmartDragLayout;

/**
 * 在 SmartDragLayout 上按给定距离发起一次纵向平滑滚动，并请求刷新动画帧。
 */
public final class DragScrollTask implements Runnable {

    public final SmartDragLayout layout;
    public final int distance;

    public DragScrollTask(SmartDragLayout layout, int distance){
        this.layout = layout;
        this.distance = distance;
    }

    @Override
    public final void run() {
        SmartDragLayout l = layout;
        // startScroll is called with dx 0 and dy distance, using XPopup's global animation
        // duration.
        l.c.startScroll(
                l.getScrollX(), l.getScrollY(), 0, distance, com.lxj.xpopup.XPopup.getAnimationDuration()
        );
        // Schedules a redraw on the next animation frame so the started scroll becomes visible.
        ViewCompat.postInvalidateOnAnimation(layout);
    }
}

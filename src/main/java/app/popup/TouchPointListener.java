/*
 * Records where the user touched on screen into the builder's shared config, so a popup built
 * afterwards can use that point.
 */
package app.popup;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description: 触摸监听
 */
public final class TouchPointListener implements View.OnTouchListener {
    public final PopupStyles.PopupBuilder builder;

    public TouchPointListener(PopupStyles.PopupBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A point is taken on every ACTION_DOWN, or on any event while none is stored yet; raw
        // coordinates are relative to the screen, not the view.
        if (builder.config.touchPoint == null || event.getAction() == MotionEvent.ACTION_DOWN) {
            builder.config.touchPoint = new PointF(event.getRawX(), event.getRawY());
        }
        // Returning false leaves the event unconsumed, so the view's click and other handlers
        // still run.
        return false;
    }
}

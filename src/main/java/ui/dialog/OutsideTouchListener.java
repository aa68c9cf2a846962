/*
 * Forwards touches that miss the dialog's content area to Dialog.onTouchEvent, so the dialog can
 * respond to them as outside touches. The constructor stores the content rectangle's top-left
 * offset and the window touch slop once. Each onTouch call measures the android.R.id.content view
 * under the touched view, shifts it by that offset, and tests the touch point against the result.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Passes touches that land outside the dialog content on to the dialog.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OutsideTouchListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;
    public final int left;

    public final int top;

    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect content) {
        this.dialog = dialog;
        this.left = content.left;
        this.top = content.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent e) {
        View contentView = view.findViewById(android.R.id.content);
        int contentLeft = contentView.getLeft() + left;
        int contentRight = contentLeft + contentView.getWidth();
        int contentTop = top + contentView.getTop();
        int contentBottom = contentTop + contentView.getHeight();
        // Example: with left 24 and a content view at left 0 and width 300, the x range is 24 to
        // 324. A touch at x 330 is outside, and so is x 324, because RectF excludes the right
        // edge. Inside touches return false and are left to normal handling.
        boolean isInsideDecor = new RectF(contentLeft, contentTop, contentRight, contentBottom).contains(
                e.getX(), e.getY()
        );
        if (isInsideDecor) {
            return false;
        }
        MotionEvent event = MotionEvent.obtain(e);
        if (e.getAction() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below Android P, forward a down event placed just outside the window bounds.
            event.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 16 the point becomes (-17, -17), one pixel beyond the slop margin
            // above and left of the window, so a bounds check that tolerates the slop still treats
            // it as outside.
            event.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();
        return dialog.onTouchEvent(event);
    }
}

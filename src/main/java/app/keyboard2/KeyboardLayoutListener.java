/*
 * Measures the soft keyboard on every layout pass of the popup's view tree. The keyboard height is
 * the display height minus the bottom of the popup's visible frame. That height is reported with
 * the current orientation on every pass, even when it has not changed.
 */
package app.keyboard2;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardPopup popup;

    public KeyboardLayoutListener(KeyboardPopup p) {
        this.popup = p;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.popup.popupView != null) {
            Point point = new Point();
            Display display = this.popup.activity.getWindowManager().getDefaultDisplay();
            display.getSize(point);

            Rect rect = new Rect();
            this.popup.popupView.getWindowVisibleDisplayFrame(rect);

            int screenOrientation = this.popup.activity.getResources().getConfiguration().orientation;

            // 屏幕高度减去可见区域底部即为键盘高度
            int height = point.y - rect.bottom;

            // All three branches report the same way, and zero means the keyboard is hidden. For
            // example, a 2340-pixel display with a visible bottom of 1440 reports 900.
            if (height == 0) {
                // keyboardListener is declared as a FragmentActivity, so whatever is assigned to
                // it must also implement KeyboardHeightListener, or this cast throws
                // ClassCastException.
                if (this.popup.keyboardListener != null) {
                    ((KeyboardHeightListener) this.popup.keyboardListener).onKeyboardHeightChanged(0, screenOrientation);
                }
            } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.popup.keyboardListener != null) {
                    ((KeyboardHeightListener) this.popup.keyboardListener).onKeyboardHeightChanged(height, screenOrientation);
                }
            } else {
                if (this.popup.keyboardListener != null) {
                    ((KeyboardHeightListener) this.popup.keyboardListener).onKeyboardHeightChanged(height, screenOrientation);
                }
            }
        }
    }
}

/*
 * Recomputes the keyboard height on every global layout of the activity and tells each registered
 * listener in KeyboardHeightTracker only when the value differs from the stored one.
 */
package app.keyboard;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;

    public KeyboardHeightListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int h = KeyboardHeightTracker.getKeyboardHeight(this.activity);
        if (KeyboardHeightTracker.keyboardHeight != h) {
            for (KeyboardHeightTracker.OnKeyboardHeightChangedListener listener : KeyboardHeightTracker.listeners.values()) {
                listener.onKeyboardHeightChanged(h);
            }
            // The stored height is updated after the listeners run, so during their callbacks
            // KeyboardHeightTracker.keyboardHeight still holds the previous value.
            KeyboardHeightTracker.keyboardHeight = h;
        }
    }
}

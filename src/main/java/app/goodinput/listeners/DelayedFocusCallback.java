/*
 * Debounces quantity edits the same way as the caret-moving callback, but the delayed work is a
 * DispatchRunnable in its branch 2, handed this callback.
 */
package app.goodinput.listeners;

import android.widget.EditText;

import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

import ui.listener.QuantityInputWatcher;
import app.util2.DispatchRunnable;

public final class DelayedFocusCallback
implements QuantityInputWatcher.QuantityChangeListener {
    public final GoodInputAdapter adapter;
    public final EditText editText;

    public DelayedFocusCallback(GoodInputAdapter goodInputAdapter, EditText editText) {
        this.adapter = goodInputAdapter;
        this.editText = editText;
    }

    @Override
    public final void onChanged() {
        GoodInputAdapter goodInputAdapter = this.adapter;
        // Clearing with null also cancels anything else queued on this shared handler, including
        // runnables posted by other callbacks on the same adapter.
        goodInputAdapter.h.removeCallbacksAndMessages(null);
        goodInputAdapter.h.postDelayed(new DispatchRunnable(this, 2), 500L);
    }
}

/*
 * Debounces quantity edits so that only the last change within 500 ms moves the caret to the end
 * of the trimmed text.
 */
package app.goodinput.listeners;

import android.widget.EditText;

import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

import ui.listener.QuantityInputWatcher;

public final class DebounceFocusCallback
implements QuantityInputWatcher.QuantityChangeListener {
    public final GoodInputAdapter adapter;
    public final EditText editText;

    public DebounceFocusCallback(GoodInputAdapter goodInputAdapter, EditText editText) {
        this.adapter = goodInputAdapter;
        this.editText = editText;
    }

    @Override
    public final void onChanged() {
        GoodInputAdapter goodInputAdapter = this.adapter;
        // Passing null clears every pending runnable and message on this handler, so edits at 0,
        // 200 and 400 ms yield one run at 900 ms.
        goodInputAdapter.h.removeCallbacksAndMessages(null);
        goodInputAdapter.h.postDelayed(new SwitchActionRunnable(this, 0), 500L);
    }
}

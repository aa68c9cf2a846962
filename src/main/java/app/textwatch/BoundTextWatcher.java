package app.textwatch;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import app.zalritix.QuantityListener;
import util.ViewStyles;

/**
 * Text watcher kept on a recycled row's EditText: passes the trimmed text to its callback (onCleared
 * when empty), then, when a handler and the field are bound, moves the cursor to the end once the
 * typing has paused. Handler and field are held weakly so a recycled row does not keep them.
 */
public final class BoundTextWatcher<T> implements TextWatcher {
    public final int mode;
    public boolean active = true;
    public boolean strictMode;
    public int formatMode;
    public boolean notifyOnChange = true;
    public ViewStyles.Builder style;
    public QuantityListener callback;
    private WeakReference<Handler> handlerRef;
    private WeakReference<EditText> editTextRef;

    public BoundTextWatcher() {
        this(0);
    }

    public BoundTextWatcher(int mode) {
        this.mode = mode;
    }

    public void setCallback(QuantityListener callback) {
        this.callback = callback;
    }

    public void setHandler(Handler handler) {
        this.handlerRef = handler == null ? null : new WeakReference<>(handler);
    }

    public void setEditText(EditText editText) {
        this.editTextRef = editText == null ? null : new WeakReference<>(editText);
    }

    /** The bound field, or null when none is bound or it has been collected. */
    public EditText getEditText() {
        return editTextRef == null ? null : editTextRef.get();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!active || callback == null) {
            return;
        }
        String value = s.toString().trim();
        if (TextUtils.isEmpty(value)) {
            callback.onCleared();
        } else if (notifyOnChange) {
            callback.onChanged(value);
        }
        final Handler handler = handlerRef == null ? null : handlerRef.get();
        final EditText editText = editTextRef == null ? null : editTextRef.get();
        if (handler != null && editText != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().toString().trim().length());
                }
            }, 300);
        }
    }
}

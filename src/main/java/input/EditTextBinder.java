package input;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixbezo.washsystem.R;

import app.textwatch.BoundTextWatcher;
import app.zalritix.QuantityListener;

/**
 * Binds a recycled row's EditText to a listener: the row's watcher (kept as the field's tag) is
 * detached, the text and hint are set, and the watcher is attached again with the new listener.
 */
public final class EditTextBinder {
    private EditTextBinder() {
    }

    public static void bind(EditText editText, String text, QuantityListener listener, String hint, Handler handler) {
        if (editText == null) {
            return;
        }
        editText.setFocusableInTouchMode(true);
        BoundTextWatcher watcher = (BoundTextWatcher) editText.getTag(R.id.inputWatcher);
        if (watcher != null) {
            editText.removeTextChangedListener(watcher);
            watcher.setCallback(null);
            watcher.setHandler(null);
            watcher.setEditText(null);
        }
        editText.setText(text);
        editText.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        editText.setHint(hint);
        if (watcher == null) {
            watcher = new BoundTextWatcher();
        }
        watcher.callback = listener;
        watcher.setHandler(handler);
        watcher.setEditText(editText);
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.inputWatcher, watcher);
    }
}

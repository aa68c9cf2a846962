package watcher;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.zalritix.QuantityListener;

/**
 * Watcher of a decimal field kept on a recycled row: passes the typed number (a Double) to its
 * listener, or onCleared when the field is emptied; text that is not a number is ignored.
 */
public final class EditTextWatcher implements TextWatcher {
    public QuantityListener listener;
    public Handler handler;
    public EditText editText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener == null || handler == null || editText == null) {
            return;
        }
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            listener.onCleared();
            return;
        }
        try {
            listener.onChanged(Double.valueOf(Double.parseDouble(text)));
        } catch (NumberFormatException e) {
        }
    }
}

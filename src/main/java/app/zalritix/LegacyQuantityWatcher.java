/*
 * Text watcher that passes the trimmed text to listener.onChanged as a String, or calls onCleared
 * when the text trims to nothing. It acts only when listener, handler and editText are all set,
 * though beyond that check it uses only the listener.
 */
package app.zalritix;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.entity.DriverInputItem;

@Deprecated
public final class LegacyQuantityWatcher implements TextWatcher {

    public EditText editText;
    public Handler handler;
    public QuantityListener<String, DriverInputItem> listener;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (listener == null || handler == null || editText == null) {
            return;
        }
        // Whitespace-only input counts as empty, so "  " clears, while " 12 " sends "12".
        String str = s.toString().trim();
        if (!TextUtils.isEmpty(str)) {
            var description = "";
            try {
                description = str;
                listener.onChanged(description);
            } catch (NumberFormatException e) {

            }
        } else {
            listener.onCleared();
        }
    }
}

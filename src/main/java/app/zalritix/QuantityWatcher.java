/*
 * Parses the trimmed text as an int for listener.onChanged, or calls onCleared when the text trims
 * to nothing, and does so only once listener, handler and editText are all set.
 */
package app.zalritix;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public final class QuantityWatcher implements TextWatcher {

    public EditText editText;
    public Handler handler;
    public QuantityListener listener;

    public QuantityWatcher() {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (listener == null || handler == null || editText == null) {
            return;
        }
        String str = s.toString().trim();
        if (!TextUtils.isEmpty(str)) {
            int quantity = 0;
            try {
                // Text that is not a valid int, such as 12a or 99999999999, throws here and is
                // dropped without a listener call.
                quantity = Integer.parseInt(str);
                listener.onChanged(quantity);
            } catch (NumberFormatException e) {

            }
        } else {
            listener.onCleared();
        }

        str.length();
        // Pending callbacks and messages on the handler are removed after every handled edit,
        // including dropped ones.
        handler.removeCallbacksAndMessages(null);
    }
}

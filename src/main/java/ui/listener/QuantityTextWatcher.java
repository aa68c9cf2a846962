/*
 * Parses the trimmed field text as an int into a Quantilize target on each text change, and tells
 * an optional listener whether the field is blank.
 */
package ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.listener.Quantilize;

@Deprecated
public final class QuantityTextWatcher  implements TextWatcher {
    public Quantilize quantityTarget;
    public EmptyChangeListener emptyListener;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean empty = charSequence == null || TextUtils.isEmpty(charSequence.toString().trim());

        if (!empty) {
            int quantity = 0;
            try {
                // Text that is not a whole number, such as "3.5" or "abc", leaves quantity at 0.
                // Invalid and blank input therefore both store 0, but only blank input reports
                // empty as true.
                quantity =Integer.parseInt(charSequence.toString().trim());
            } catch (Exception e) {

            }
            quantityTarget.setQuantity(quantity);
        } else {
            quantityTarget.setQuantity(0);
        }

        if (emptyListener != null) {
            emptyListener.onEmptyChanged(empty);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    public interface EmptyChangeListener {
        void onEmptyChanged(boolean empty);
    }
}

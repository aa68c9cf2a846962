/*
 * Writes the trimmed field text into a QuantityTarget on every text change, then notifies an
 * optional QuantityChangeListener. The other two TextWatcher callbacks do nothing.
 */
package ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import quantity.QuantityTarget;
import app.crypto.CipherUtil;

public final class QuantityInputWatcher implements TextWatcher {
    public QuantityTarget quantityTarget;
    public QuantityChangeListener listener;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean empty = charSequence == null || TextUtils.isEmpty(charSequence.toString().trim());

        if (!empty) {
            try {
                // An exception from setQuantity is swallowed, but the listener below is still
                // notified.
                quantityTarget.setQuantity(charSequence.toString().trim());
            } catch (Exception e) {

            }
        } else {
            // Blank input stores whatever CipherUtil decodes from an empty byte array.
            quantityTarget.setQuantity(CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    public interface QuantityChangeListener {
        void onChanged();
    }
}

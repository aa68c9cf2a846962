/*
 * Text watcher that reports an input's trimmed text to a ValueListener after each edit. Blank text
 * calls onCleared, and a valid int calls onChanged with its value.
 */
package com.ixbezo.washsystem.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class IntegerTextWatcher2 implements TextWatcher {
    public final BrickLinearLayout.ValueListener listener;

    public IntegerTextWatcher2(BrickLinearLayout.ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (listener != null) {
            String text = editable.toString().trim();
            if (TextUtils.isEmpty(text))
                listener.onCleared();
            else {
                // Values outside the int range, or text such as "12a" or "3.5", throw here and are
                // ignored, so the listener is not called.
                try {
                    listener.onChanged(Integer.parseInt(text));
                } catch (NumberFormatException ignore) {
                }
            }
        }
    }
}

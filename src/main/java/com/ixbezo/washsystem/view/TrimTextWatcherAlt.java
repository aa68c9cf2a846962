/*
 * Reports each edit to a ValueListener. Non-blank trimmed text goes to onChanged as a string,
 * blank text triggers onCleared, and the earlier two callbacks are left empty.
 */
package com.ixbezo.washsystem.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class TrimTextWatcherAlt implements TextWatcher {
    public final BrickLinearLayout.ValueListener listener;

    public TrimTextWatcherAlt(BrickLinearLayout.ValueListener listener) {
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
        // Trimming runs before the emptiness check, so "\t\n" is reported as cleared and " 7 " as
        // "7".
        String text = editable.toString().trim();
        if (listener != null) {
            if (!TextUtils.isEmpty(text))
                listener.onChanged(text);
            else
                listener.onCleared();
        }
    }
}

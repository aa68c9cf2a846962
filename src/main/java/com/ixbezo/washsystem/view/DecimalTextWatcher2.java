/*
 * Text watcher for a decimal input row. It rewrites text that begins with a decimal point, and
 * after each edit it reports the trimmed text to the ValueListener as a double, or as cleared when
 * the text is blank.
 */
package com.ixbezo.washsystem.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.crypto.CipherUtil;

public final class DecimalTextWatcher2 implements TextWatcher {
    public final BrickLinearLayout.ValueListener listener;
    public final BrickLinearLayout.RowViews rowViews;

    public DecimalTextWatcher2(BrickLinearLayout.RowViews rowViews, BrickLinearLayout.ValueListener listener) {
        this.rowViews = rowViews;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        // 首位是小数点时重新设置输入内容并把光标移到末尾
        if (c.length() >= 1 && c.charAt(0) == '.') {
            // The decoded prefix is prepended to the whole current text; setting the text fires
            // this watcher's callbacks again.
            String text = CipherUtil.decodeXorUtf8(new byte[]{}) + c;
            rowViews.input.setText(text);
            rowViews.input.setSelection(text.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (listener != null) {
            // Parse failures such as "1.2.3" or "-" are swallowed, so the listener is simply not
            // called for input that is not a number.
            try {
                String text = editable.toString().trim();
                if (TextUtils.isEmpty(text))
                    listener.onCleared();
                else
                    listener.onChanged(Double.parseDouble(text));
            } catch (Exception ignore) {
            }
        }
    }
}

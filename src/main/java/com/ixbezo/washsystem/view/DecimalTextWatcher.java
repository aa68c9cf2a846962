/*
 * Watches an EditText that holds a decimal amount and reports each parsed value, or a cleared
 * field, to a CashExpenseListener.
 */
package com.ixbezo.washsystem.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.CashExpenseListener;

public final class DecimalTextWatcher implements TextWatcher {
    public final EditText editText;
    public final CashExpenseListener target;

    public DecimalTextWatcher(EditText editText, CashExpenseListener target) {
        this.editText = editText;
        this.target = target;
    }

    // 实现 TextWatcher 接口
    @Override
    public void afterTextChanged(Editable editable) {
        // Text that Double.parseDouble rejects, such as "1.2.3", is ignored without a callback, so
        // the listener keeps the last value it was given.
        try {
            String str = editable.toString().trim();
            if (!TextUtils.isEmpty(str)) {
                double value = Double.parseDouble(str);
                target.onChanged(Double.valueOf(value));
            } else {
                target.onCleared();  // 处理空输入
            }
        } catch (Exception e) {
            // 输入不是数字时的处理
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 可留空
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that starts with '.' is rewritten with the prefix from CipherUtil.decodeXorUtf8 in
        // front, and the caret moves to the end; setText runs this watcher again on the new text.
        if (s.length() >= 1 && s.charAt(0) == '.') {
            s = CipherUtil.decodeXorUtf8(new byte[]{}) + s;
            editText.setText(s);
            editText.setSelection(s.length());
        }
    }
}

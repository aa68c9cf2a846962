/*
 * Parses the trimmed text of a field as an int after every edit and reports it, or a cleared
 * field, to a QuantityChangeListener.
 */
package com.ixbezo.washsystem.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.ui.defective.QuantityChangeListener;

public final class IntegerTextWatcher implements TextWatcher{
    public final QuantityChangeListener target;

    public IntegerTextWatcher(QuantityChangeListener target){
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Integer.parseInt rejects decimals and values beyond the int range, e.g. "2.5" or
        // "3000000000"; the exception is swallowed, so no callback fires for that edit.
        try {
            String str = editable.toString().trim();
            if (!TextUtils.isEmpty(str)) {
                int value = Integer.parseInt(str);
                target.onChanged(Integer.valueOf(value));
            } else {
                target.onCleared();  // 处理空输入
            }
        } catch (Exception e) {
            // 输入不是数字时的处理
        }
    }
}

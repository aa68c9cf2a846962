/*
 * Keeps the quantity of the page's taskNoDanzi in step with a text field, writing after each edit.
 */
package com.ixbezo.washsystem.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入数量时更新danziModel的数量
 */
public final class DriverQuantityWatcher implements TextWatcher {

    public final DriverSingleInputPage page;

    public DriverQuantityWatcher(DriverSingleInputPage pageIn) {
        page = pageIn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Empty text maps to 0. Other text goes through Integer.parseInt, which throws
        // NumberFormatException for text such as "12a" or a value above 2147483647.
        if (TextUtils.isEmpty(str))
            page.taskNoDanzi.quantity = 0;
        else
            page.taskNoDanzi.quantity = Integer.parseInt(str);
    }
}

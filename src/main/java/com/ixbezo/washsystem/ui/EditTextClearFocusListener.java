/*
 * Click handler that removes focus from one fixed EditText, whichever view was actually clicked.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.EditText;

/**
 * 点击时清除输入框焦点
 */
public final class EditTextClearFocusListener implements View.OnClickListener {
    public final EditText editText;

    public EditTextClearFocusListener(EditText editTextIn) {
        editText = editTextIn;
    }

    @Override
    public void onClick(View v) {
        editText.clearFocus();
    }
}

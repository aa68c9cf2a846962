/*
 * Holds one EditText; on each click it requests focus first, then enables the cursor, so the caret
 * appears in the now-focused field.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.EditText;

/**
 * 输入框点击时获取焦点并显示光标。
 */
public final class EditFocusClick implements View.OnClickListener {
    public final EditText editText;

    public EditFocusClick(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.requestFocus();
        editText.setCursorVisible(true);
    }
}

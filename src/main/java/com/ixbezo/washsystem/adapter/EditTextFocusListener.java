package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener that moves input focus to the EditText it was given and makes its cursor visible.
 */
public final class EditTextFocusListener implements View.OnClickListener {
    public final EditText editText;

    public EditTextFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        editText.requestFocus();
        // Runs after the focus request, so the cursor shows in the field that now has focus.
        editText.setCursorVisible(true);
    }
}

/*
 * Click handler that clears focus from one EditText; used so that tapping a row takes focus off
 * its quantity field.
 */
package com.ixbezo.washsystem.zenterix;

import android.view.View;
import android.widget.EditText;

public final class EditTextClearFocusListener implements View.OnClickListener {
    public final EditText editText;

    public EditTextClearFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        this.editText.clearFocus();
    }
}

/*
 * Click listener that removes focus from the given EditText whenever the view it is attached to is
 * clicked.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.EditText;

public final class ClearFocusClickListener implements View.OnClickListener {
    public final EditText editText;

    public ClearFocusClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.clearFocus();
    }
}

/*
 * Clears the focus of the edit text given at construction whenever the view this listener is
 * attached to is clicked.
 */
package com.ixbezo.washsystem.ui.base;

import android.view.View;
import android.widget.EditText;

public final class ClearFocusClickListener implements View.OnClickListener {
    public final EditText editText;

    public ClearFocusClickListener(EditText etChemicalName) {
        this.editText = etChemicalName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.editText.clearFocus();
    }
}

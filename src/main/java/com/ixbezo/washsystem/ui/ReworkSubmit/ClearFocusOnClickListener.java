/*
 * Click listener that removes focus from one stored EditText, so tapping the row it is set on ends
 * editing of that field.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.view.View;
import android.widget.EditText;

public final class ClearFocusOnClickListener implements View.OnClickListener {
    public final EditText editText;

    public ClearFocusOnClickListener(EditText editText){
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.clearFocus();
    }
}

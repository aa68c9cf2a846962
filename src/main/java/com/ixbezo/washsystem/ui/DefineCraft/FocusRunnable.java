/*
 * Gives an EditText focus when run; the craft edit dialog posts it with a delay. Mode 0 also moves
 * the cursor to the end of the current text, while any other mode only requests focus.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.widget.EditText;

public final class FocusRunnable implements Runnable {
    public final int mode;
    public final EditText editText;

    public FocusRunnable(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0:
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                break;
            default:
                editText.requestFocus();
        }
    }
}

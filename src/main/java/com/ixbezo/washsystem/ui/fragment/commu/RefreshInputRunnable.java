/*
 * Copies the page's sendRecord RealSend and Additional values into the two quantity dialogs'
 * inputs, then moves the first input's cursor to the end of its text.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

public final class RefreshInputRunnable implements Runnable {
    public final SendQuantityListener parent;

    public RefreshInputRunnable(SendQuantityListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.firstDialog.input.setText(String.valueOf(parent.page.sendRecord.RealSend));
        parent.secondDialog.input.setText(String.valueOf(parent.page.sendRecord.Additional));
        // For a RealSend of 12 the text "12" has length 2, so the cursor lands after both digits.
        parent.firstDialog.input.setSelection(String.valueOf(parent.page.sendRecord.RealSend).length());
    }
}

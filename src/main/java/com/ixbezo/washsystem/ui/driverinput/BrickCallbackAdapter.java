/*
 * Receives value-change and clear callbacks from a BrickLinearLayout; a changed value is cast to
 * String.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class BrickCallbackAdapter implements BrickLinearLayout.ValueListener {
    @Override
    public void onChanged(Object value) {
        // Throws ClassCastException if the layout reports a value that is not a String.
        String s = (String) value;
    }

    @Override
    public void onCleared() {

    }
}

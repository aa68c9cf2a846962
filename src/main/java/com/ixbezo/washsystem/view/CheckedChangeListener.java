/*
 * Forwards every checked-state change of a compound button to a BrickLinearLayout.ValueListener as
 * a boolean, whichever button fired it.
 */
package com.ixbezo.washsystem.view;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BrickLinearLayout.ValueListener listener;

    public CheckedChangeListener(BrickLinearLayout.ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onChanged(isChecked);
    }
}

/*
 * Flips a driver's selected flag on each click and redraws the clicked check box to match.
 * Selected drivers get halfwhite text and unselected ones black, the text is the driver's label,
 * and the checked state mirrors the flag. The clicked view must be an UnClickCheckBox.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverEntity;

import com.ixbezo.washsystem.util.ContextKeeper;

public final class DriverSelectListener implements View.OnClickListener {
    public final DriverEntity driver;

    public DriverSelectListener(DriverEntity driver) {
        this.driver = driver;
    }

    @Override
    public final void onClick(View v) {
        // The flag is flipped first, so the color, text and checked state set below all read the
        // new value.
        this.driver.setSelected(!this.driver.isSelected());
        UnClickCheckBox cb = (UnClickCheckBox) v;
        cb.setTextColor(ContextKeeper.getContext().getResources().getColor(this.driver.isSelected() ? R.color.halfwhite : R.color.black));
        cb.setText(this.driver.getString());
        cb.setChecked(this.driver.isSelected());
    }
}

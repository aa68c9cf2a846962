/*
 * Toggles a driver's selected flag on click and redraws the clicked checkbox from it: colour, the
 * text from getString, and checked state. The clicked view must be an UnClickCheckBox, because it
 * is cast without a check.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.core.AppUpdater;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.DriverEntity;

public final class DriverCheckClickListener implements View.OnClickListener {
    public final DriverEntity driver;

    public DriverCheckClickListener(DriverEntity driverEntity) {
        this.driver = driverEntity;
    }

    @Override
    public final void onClick(View view) {
        DriverEntity driverEntity = this.driver;
        // The flag is flipped first, so the three updates below read the new state.
        driverEntity.setSelected(!driverEntity.isSelected());
        UnClickCheckBox unClickCheckBox = (UnClickCheckBox) view;
        unClickCheckBox.setTextColor(AppUpdater.getContext().getResources().getColor(driverEntity.isSelected() ? 2131099745 : 2131099706));
        unClickCheckBox.setText(driverEntity.getString());
        unClickCheckBox.setChecked(driverEntity.isSelected());
    }
}

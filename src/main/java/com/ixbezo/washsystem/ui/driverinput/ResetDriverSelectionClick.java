/*
 * Cancels the driver picker. Each driver's selected state is copied back into its temporary state,
 * dropping unconfirmed grid taps, and the popup closes without changing the tip view.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverEntity;

public final class ResetDriverSelectionClick implements View.OnClickListener {
    public final DriverInputNewTempPage page;
    public final DialogBuilder dialogBuilderDriver;

    public ResetDriverSelectionClick(DriverInputNewTempPage page, DialogBuilder dialogBuilderDriver) {
        this.page = page;
        this.dialogBuilderDriver = dialogBuilderDriver;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < page.drivers.size(); i++) {
            page.drivers.get(i).stateFromSelectToTemp();
        }
        dialogBuilderDriver.dismissDialog();
    }
}

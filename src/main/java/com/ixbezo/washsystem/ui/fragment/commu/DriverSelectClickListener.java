/*
 * Confirms a driver pick. On click it replaces the page's selectedDrivers with the selected
 * entries of the dialog's driver list, writes their EmployeeName values, joined by a decoded
 * separator, into driverHintView, and then dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverEntity;

public final class DriverSelectClickListener implements View.OnClickListener {
    public final SendSavePageImpl page;
    public final java.util.List drivers;
    public final DialogBuilder dialog;

    public DriverSelectClickListener(SendSavePageImpl page, java.util.List drivers, DialogBuilder dialog) {
        this.page = page;
        this.drivers = drivers;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Clearing first stops repeated confirmations from adding to earlier picks.
        page.selectedDrivers.clear();
        page.selectedDrivers.addAll(StringUtils.filterSelected(drivers));
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < page.selectedDrivers.size(); i++) {
            buffer.append(((DriverEntity) page.selectedDrivers.get(i)).EmployeeName);
            // The separator goes only between names, never after the last one; with three drivers
            // it is appended twice.
            if (i != page.selectedDrivers.size() - 1) {
                buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        page.driverHintView.setText(buffer.toString());
        this.dialog.dismissDialog();
    }
}

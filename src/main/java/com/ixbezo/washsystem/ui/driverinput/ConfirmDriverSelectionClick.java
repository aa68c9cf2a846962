/*
 * Confirms the driver picker. Each driver's temporary state is committed to its selected state,
 * the names of the selected drivers are joined into the page's tip view, and the dialog closes.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import app.crypto.CipherUtil;
import label.ClientLabelBinder;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverEntity;

import java.util.ArrayList;

public final class ConfirmDriverSelectionClick implements View.OnClickListener {
    public final DriverInputNewTempPage page;
    public final DialogBuilder dialogBuilderDriver;

    public ConfirmDriverSelectionClick(DriverInputNewTempPage page, DialogBuilder dialogBuilderDriver) {
        this.page = page;
        this.dialogBuilderDriver = dialogBuilderDriver;
    }

    @Override
    public void onClick(View v) {
        StringBuffer sb = new StringBuffer();
        ArrayList<DriverEntity> selected = new ArrayList<>();
        for (int i = 0; i < page.drivers.size(); i++) {
            DriverEntity e = page.drivers.get(i);
            // Commits the choice made in the dialog; this must run before isSelected is read, or
            // the old selection would be collected.
            e.stateFromTempToSelect();
            if (e.isSelected()) {
                selected.add(e);
            }
        }
        for (int i = 0; i < selected.size(); i++) {
            DriverEntity e = selected.get(i);
            // Appends the name and returns an index; the separator below is skipped when that
            // index equals i.
            int j = ClientLabelBinder.appendAndLastIndex(sb, e.EmployeeName, selected, 1);
            if (i != j) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        page.tipView.setText(sb.toString());
        dialogBuilderDriver.dismissDialog();
    }
}

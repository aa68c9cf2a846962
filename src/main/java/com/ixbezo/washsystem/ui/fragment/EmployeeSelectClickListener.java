/*
 * Handles clicks in an employee picker dialog. Each click rebuilds the caller's shared selection
 * list from every craft's employees that filterSelected keeps. It then writes their names, joined
 * by a decoded string, into the target TextView and closes the dialog. Because selectedEmployees
 * is shared, it is emptied and refilled in place rather than replaced.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import java.util.ArrayList;

public final class EmployeeSelectClickListener implements android.view.View.OnClickListener {
    public final ArrayList selectedEmployees;
    public final ArrayList crafts;
    public final TextView employeeView;
    public final DialogBuilder dialog;

    public EmployeeSelectClickListener(ArrayList selectedEmployees, ArrayList crafts, TextView employeeView, DialogBuilder dialog) {
        this.selectedEmployees = selectedEmployees;
        this.crafts = crafts;
        this.employeeView = employeeView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Clearing first stops repeated clicks from stacking entries; two crafts with 2 and 1
        // selected employees leave exactly 3 entries.
        selectedEmployees.clear();
        for (int i = 0; i < crafts.size(); i++) {
            ArrayList es = StringUtils.filterSelected(((CraftList2) crafts.get(i)).employeelist);
            if (!StringUtils.isListEmpty(es)) {
                selectedEmployees.addAll(es);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedEmployees.size(); i++) {
            sb.append(((Employeelist2) selectedEmployees.get(i)).employeeName);
            // The decoded string goes only between names, never after the last one, so three names
            // get two joins and an empty selection gives empty text.
            if (i != selectedEmployees.size() - 1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }

        employeeView.setText(sb.toString());
        dialog.dismissDialog();
    }
}

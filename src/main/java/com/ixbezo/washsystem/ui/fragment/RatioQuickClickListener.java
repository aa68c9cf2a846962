/*
 * Writes a fixed quantity, captured when the employee dialog was built, into the employee's ratio
 * and employeeCount, then closes the dialog. The employee's ratio must already exist when the
 * button is clicked.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

public final class RatioQuickClickListener implements View.OnClickListener {
    public final Employeelist2 employee;
    public final int quantity;
    public final DialogBuilder dialog;

    public RatioQuickClickListener(Employeelist2 employeelist2, int i, DialogBuilder dialogBuilder) {
        this.employee = employeelist2;
        this.quantity = i;
        this.dialog = dialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Employeelist2 employeelist2 = this.employee;
        employeelist2.employeeCount = String.valueOf(employeelist2.ratio.quatity = this.quantity);
        this.dialog.dismissDialog();
    }
}

/*
 * Receives quantity input for one employee from the dialog built by EmployeeClickListener. It
 * stores the value in that employee's ratio and employeeCount, then refreshes the grid adapter so
 * EmployeeAdapter shows the new number.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.RatioStructure;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class RatioInputCallback implements BrickLinearLayout.ValueListener {
    public final BaseQuickAdapter adapter;
    public final Employeelist2 employee;
    public final ProductTransfer transfer;

    public RatioInputCallback(ProductTransfer productTransfer, Employeelist2 employeelist2, BaseQuickAdapter baseQuickAdapter) {
        this.transfer = productTransfer;
        this.employee = employeelist2;
        this.adapter = baseQuickAdapter;
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.BrickSelectListener
    public final void onChanged(Object o) {
        Integer iIntValue = (Integer) o;
        Employeelist2 employeelist2 = this.employee;
        // A missing ratio is created on demand, so after either method ratio is non-null, which
        // EmployeeAdapter and RatioSubmitClickListener rely on when reading quatity.
        if (employeelist2.ratio == null) {
            employeelist2.ratio = new RatioStructure();
        }
        // Example: a value of 7 sets quatity to 7 and employeeCount to "7". A null value would
        // throw when unboxed here.
        employeelist2.ratio.quatity = iIntValue;
        employeelist2.employeeCount = String.valueOf(employeelist2.ratio.quatity);
        this.adapter.notifyDataSetChanged();
        this.transfer.hideKeyboard();
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.BrickSelectListener
    public final void onCleared() {
        Employeelist2 employeelist2 = this.employee;
        if (employeelist2.ratio == null) {
            employeelist2.ratio = new RatioStructure();
        }
        // Clearing resets the quantity to zero rather than removing the ratio, and leaves the
        // keyboard as it is.
        employeelist2.ratio.quatity = 0;
        employeelist2.employeeCount = String.valueOf(0);
        this.adapter.notifyDataSetChanged();
    }
}

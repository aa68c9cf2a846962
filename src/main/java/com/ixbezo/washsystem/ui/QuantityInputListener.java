package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Writes a value listener's changes straight into the employee's quantity by unboxing the reported
 * Integer, and sets the quantity to 0 when the input is cleared.
 */
public final class QuantityInputListener implements BrickLinearLayout.ValueListener {
    public final SearchEmployeeEntity employee;

    public QuantityInputListener(SearchEmployeeEntity searchEmployeeEntity) {
        this.employee = searchEmployeeEntity;
    }

    @Override
    public final void onChanged(Object obj) {
        this.employee.quantity = (Integer) obj;
    }

    @Override
    public final void onCleared() {
        this.employee.quantity = 0;
    }
}

/*
 * Reacts when an employee's quantity field turns empty or non-empty by scheduling a UI update half
 * a second later. The update puts the cursor after the quantity's digits and marks the employee
 * selected only when the field isn't empty. It also redraws the field's rounded border, whose
 * color depends on whether the quantity is zero.
 */
package com.ixbezo.washsystem.ui;

import android.os.SystemClock;
import android.widget.EditText;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import ui.listener.QuantityTextWatcher;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

public final class EmployeeQuantityFocusListener implements QuantityTextWatcher.EmptyChangeListener {
    public final EditText editText;
    public final SearchEmployeeEntity employee;
    public final EmployeeQuantityAdapter2 adapter;

    public EmployeeQuantityFocusListener(EmployeeQuantityAdapter2 adapter, EditText editText, SearchEmployeeEntity employee) {
        this.adapter = adapter;
        this.editText = editText;
        this.employee = employee;
    }

    @Override
    public void onEmptyChanged(final boolean isEmpty) {
        // Posts tagged with this employee are removed first, so quick changes collapse into one
        // update that runs 500 ms after the last one.
        adapter.query.handler.removeCallbacksAndMessages(employee);
        adapter.query.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // A quantity of 0 puts the cursor at 0; a quantity of 25 puts it at 2, after the
                // two digits.
                editText.setSelection(employee.quantity == 0 ? 0 : String.valueOf(employee.quantity).length());
                employee.setSelected(!isEmpty);
                editText.setBackground(CraftListQuery.createRoundedDrawable(DeviceInfo2.dpToPx(15.0F), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1.0F), ContextKeeper.getContext().getResources().getColor(employee.quantity == 0 ? 2131100731 : 2131100691)));
            }
        }, employee, SystemClock.uptimeMillis() + 500L);
    }
}

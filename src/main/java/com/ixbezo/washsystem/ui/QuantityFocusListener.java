/*
 * Reacts to an employee quantity field switching between empty and non-empty by debouncing on the
 * query's handler. Pending handler work is cancelled, and a task runs 500 ms later. That task
 * moves the cursor to the end of the quantity, marks the employee selected when the field is
 * non-empty, and redraws the rounded border.
 */
package com.ixbezo.washsystem.ui;

import android.widget.EditText;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import ui.listener.QuantityTextWatcher;

public final class QuantityFocusListener implements QuantityTextWatcher.EmptyChangeListener {
    public final EmployeeQuantityAdapter owner;
    public final EditText editText;
    public final SearchEmployeeEntity employee;

    public QuantityFocusListener(EmployeeQuantityAdapter employeeQuantityAdapter, EditText editText, SearchEmployeeEntity searchEmployeeEntity) {
        this.owner = employeeQuantityAdapter;
        this.editText = editText;
        this.employee = searchEmployeeEntity;
    }

    @Override
    public final void onEmptyChanged(final boolean empty) {
        CraftListQuery craftListQuery = this.owner.query;
        // removeCallbacksAndMessages(null) drops every pending callback on that handler, so a
        // quick run of changes leaves only the last update to run.
        craftListQuery.handler.removeCallbacksAndMessages(null);
        // Update cursor, selection and border once typing has settled
        craftListQuery.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The cursor goes to the length of the quantity's decimal text, so 125 gives 3; a
                // quantity of 0 puts it at 0.
                editText.setSelection(employee.quantity == 0 ? 0 : ("" + employee.quantity).length());
                employee.setSelected(!empty);
                // The fill is white when the quantity is 0 and another colour resource otherwise,
                // with a 1dp primary-colour stroke and 15dp corners.
                editText.setBackground(CraftListQuery.createRoundedDrawable(DeviceInfo2.dpToPx(15.0f), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1.0f),
                        ContextKeeper.getContext().getResources().getColor(employee.quantity == 0 ? R.color.white : 2131100691)));
            }
        }, 500L);
    }
}

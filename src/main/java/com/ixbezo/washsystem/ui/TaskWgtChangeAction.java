/*
 * Quantity listener for DriverSingleInputPage's per-piece weight: a value sets WgtPer and the
 * rounded-up total weight, clearing zeroes both; both paths do nothing without a loaded
 * taskNoDanzi.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.TaskNoDanziModel;

import app.zalritix.QuantityListener;

/** Typing a weight per piece on a task recomputes the task's weight (as TaskWgtFocusListener does). */
public final class TaskWgtChangeAction implements QuantityListener {
    public final DriverSingleInputPage page;

    public TaskWgtChangeAction(DriverSingleInputPage page) {
        this.page = page;
    }

    @Override
    public void onChanged(Object value) {
        TaskNoDanziModel model = page.taskNoDanzi;
        if (model == null) {
            return;
        }
        model.WgtPer = (Double) value;
        // Rounded up: WgtPer 0.5 with quantity 7 gives 3.5, stored as 4.
        model.Weight = (int) Math.ceil(model.WgtPer * model.quantity);
        // A zero total shows as blank.
        page.weightInput.setText(model.Weight != 0 ? String.valueOf(model.Weight) : "");
    }

    @Override
    public void onCleared() {
        TaskNoDanziModel model = page.taskNoDanzi;
        if (model == null) {
            return;
        }
        model.WgtPer = 0.0;
        model.Weight = 0;
        page.weightInput.setText("");
    }
}

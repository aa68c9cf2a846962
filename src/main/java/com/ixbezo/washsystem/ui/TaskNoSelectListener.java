/*
 * Mirrors a brick-layout input into taskNo.taskNoTemp: a change stores the value as a String, and
 * clearing sets the field to null.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class TaskNoSelectListener implements BrickLinearLayout.ValueListener {
    public final ChemicalTaskNo taskNo;

    public TaskNoSelectListener(ChemicalTaskNo taskNo) {
        this.taskNo = taskNo;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast requires the value to be a String or null.
        this.taskNo.taskNoTemp = (String) value;
    }

    @Override
    public final void onCleared() {
        this.taskNo.taskNoTemp = null;
    }
}

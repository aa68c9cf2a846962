/*
 * Copies edits of the job details field into the dialog's hireItem.jobDetails, storing an empty
 * string rather than null when the field is cleared.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class JobDetailsChangeListener implements BrickLinearLayout.ValueListener {
    public final HireEditDialog editor;

    public JobDetailsChangeListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged(Object value) {
        editor.hireItem.jobDetails = (String) value;
    }

    @Override
    public void onCleared() {
        editor.hireItem.jobDetails = "";
    }
}

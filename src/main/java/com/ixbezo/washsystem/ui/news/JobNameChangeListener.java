/*
 * Copies edits of the job name field into the dialog's hireItem.jobName, storing an empty string
 * rather than null when cleared.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class JobNameChangeListener implements BrickLinearLayout.ValueListener {
    public final HireEditDialog editor;

    public JobNameChangeListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged(Object value) {
        editor.hireItem.jobName = (String) value;
    }

    @Override
    public void onCleared() {
        editor.hireItem.jobName = "";
    }

}

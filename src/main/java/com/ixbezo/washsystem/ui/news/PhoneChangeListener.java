/*
 * Copies edits of the phone field into the dialog's hireItem.phone, storing an empty string rather
 * than null when cleared.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class PhoneChangeListener implements BrickLinearLayout.ValueListener {
    public final HireEditDialog editor;

    public PhoneChangeListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged(Object value) {
        editor.hireItem.phone = (String) value;
    }

    @Override
    public void onCleared() {
        editor.hireItem.phone = "";
    }
}

/*
 * Copies edits of the contacts field straight into the dialog's hireItem, storing an empty string
 * rather than null when the field is cleared.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ContactsChangeListener implements BrickLinearLayout.ValueListener {
    public final HireEditDialog editor;

    public ContactsChangeListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged(Object value) {
        editor.hireItem.contacts = (String) value;
    }

    @Override
    public void onCleared() {
        editor.hireItem.contacts = "";
    }
}

/*
 * Copies the trimmed quantity text into the page's form after every edit and then calls
 * refreshTotal, so the total follows the field.
 */
package com.ixbezo.washsystem.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class TaskEditQuantityWatcher implements TextWatcher {

    public final TaskEditSingleInputPage page;

    public TaskEditQuantityWatcher(TaskEditSingleInputPage pageIn) {
        page = pageIn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The value is stored as text and not parsed here; trimming turns " 5 " into "5" and
        // whitespace-only input into an empty string.
        page.form.quantityText = s.toString().trim();
        page.refreshTotal();
    }
}

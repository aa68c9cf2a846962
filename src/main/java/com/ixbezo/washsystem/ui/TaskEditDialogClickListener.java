/*
 * Hides the soft input and then shows the page's date picker in the page's support fragment
 * manager.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;

public final class TaskEditDialogClickListener implements View.OnClickListener {

    public final TaskEditSingleInputPage page;

    public TaskEditDialogClickListener(TaskEditSingleInputPage pageIn) {
        page = pageIn;
    }

    @Override
    public void onClick(View v) {
        page.hideSoftInput();
        byte[] encodedText = {};
        // A null datePicker leaves the click with only the keyboard hide.
        if (page.datePicker != null) {
            page.datePicker.show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(encodedText));
        }
    }
}

/*
 * Moves focus to a row's input field and then asks the input method service to show the soft
 * keyboard for it; as a Runnable it can be posted to run later.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.inputmethod.InputMethodManager;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EditorFocusRunnable implements Runnable {
    public final DriverInputNewTempPage page;
    public final BrickLinearLayout.RowViews editor;

    public EditorFocusRunnable(DriverInputNewTempPage page, BrickLinearLayout.RowViews editor) {
        this.page = page;
        this.editor = editor;
    }

    @Override
    public final void run() {
        BrickLinearLayout.RowViews rv = editor;
        // Focus comes first because the input method shows the keyboard only for the view that
        // holds focus.
        rv.input.requestFocus();
        String serviceName = CipherUtil.decodeXorUtf8(new byte[]{});
        InputMethodManager imm = (InputMethodManager) page.getSystemService(serviceName);
        imm.showSoftInput(rv.input, InputMethodManager.SHOW_IMPLICIT);
    }
}

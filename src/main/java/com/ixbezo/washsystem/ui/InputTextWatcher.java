/*
 * The target is typed as KeyEvent.Callback so that both a page and a view can be passed. It is
 * cast to its real class on every text change, so the mode given at construction must match the
 * target's class, or afterTextChanged throws ClassCastException.
 */
package com.ixbezo.washsystem.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.ixbezo.washsystem.view.WorkbenchSearchView;

public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // mode 0 updates the driver page quantity, any other mode filters the workbench search view
    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode)
        {
            case 0:
                DriverSingleInputPage driverSingleInputPage = (DriverSingleInputPage) target;
                String val = s.toString();
                // An emptied field stores 0 instead of being parsed: "15" stores 15, and "" stores
                // 0.
                if (TextUtils.isEmpty(val)) {
                    driverSingleInputPage.taskNoDanzi.quantity = 0;
                } else {
                    driverSingleInputPage.taskNoDanzi.quantity = Integer.parseInt(val);
                }
                return;
            default:
                WorkbenchSearchView workbenchSearchView = (WorkbenchSearchView) target;
                // A null Editable is passed to the filter as an empty string.
                workbenchSearchView.filter(s == null ? "" : s.toString());
                return;
        }
    }
}

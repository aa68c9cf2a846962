/*
 * Input callback adding hooks for a new value, for emptied input, and for a background colour
 * chosen from the checked selectable item.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public interface MultiInputCallback<T,K extends BaseSeletable> extends BrickLinearLayout.InputCallback<T> {
    void afterTextChanged(T editable);
    void afterTextChangedNull();
    int getBackgroundColor(K currentChecked);
}

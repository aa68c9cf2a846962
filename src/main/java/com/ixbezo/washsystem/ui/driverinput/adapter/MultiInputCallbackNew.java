/*
 * Input callback that only adds a background colour for the checked item.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public interface MultiInputCallbackNew<T,K> extends BrickLinearLayout.InputCallback<T> {
    int getBackgroundColor(K currentChecked);
}

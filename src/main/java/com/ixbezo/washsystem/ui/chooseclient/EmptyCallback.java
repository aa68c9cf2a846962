/*
 * Value listener that ignores every change and clear, because the add-client input is read on
 * confirm instead.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmptyCallback implements BrickLinearLayout.ValueListener {
    @Override
    public void onChanged(Object result) {
        String val = (String) result;
    }

    @Override
    public void onCleared() {
    }
}

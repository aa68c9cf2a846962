/*
 * Value listener for the add-supplier name input that takes no action. The confirm listener is
 * given the input row itself.
 */
package com.ixbezo.washsystem.ui.goodInput;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * 新增供应商输入行的回调，不做处理。
 */
public final class PickerDialogCallback implements BrickLinearLayout.ValueListener {
    @Override
    public final void onChanged(Object newValue) {
        String date = (String) newValue;
    }

    @Override
    public final void onCleared() {
    }
}

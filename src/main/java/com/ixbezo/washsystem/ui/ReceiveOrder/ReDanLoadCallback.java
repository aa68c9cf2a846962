package com.ixbezo.washsystem.ui.ReceiveOrder;

import com.ixbezo.washsystem.view.BrickLinearLayout;

// Value listener for the dialog's input row; it does nothing with the value.
public final class ReDanLoadCallback implements BrickLinearLayout.ValueListener {

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
    }
}

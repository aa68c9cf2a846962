/*
 * Value listener that ignores both changes and clears; ClassPickClickListener reads the class-name
 * row's input directly instead.
 */
package com.ixbezo.washsystem.ui.defective;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmptyInputCallback implements BrickLinearLayout.ValueListener {

    @Override
    public final void onChanged(Object value) {
        String val = (String) value;
    }

    @Override
    public final void onCleared() {
    }
}

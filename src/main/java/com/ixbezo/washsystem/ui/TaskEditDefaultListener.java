/*
 * ValueListener whose change callback expects a String item; any other type throws
 * ClassCastException.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class TaskEditDefaultListener implements BrickLinearLayout.ValueListener {
    @Override
    public final void onCleared() {

    }

    @Override
    public final void onChanged(Object item) {
        String text = (String) item;
    }
}

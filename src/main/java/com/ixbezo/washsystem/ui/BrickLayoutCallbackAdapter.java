/*
 * No-op value listener for a brick layout, for places where one is required but neither clearing
 * nor changed values need handling.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Listener that ignores all value events.
 */
public final class BrickLayoutCallbackAdapter implements BrickLinearLayout.ValueListener {
    @Override
    public void onCleared() {
    }

    @Override
    public void onChanged(Object o) {
        String arg = (String)o;
    }
}

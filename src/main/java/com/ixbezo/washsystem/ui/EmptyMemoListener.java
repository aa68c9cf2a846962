/*
 * Value listener that ignores both changes and clears, for rows whose input needs no handling.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmptyMemoListener implements BrickLinearLayout.ValueListener {

    @Override
    public void onChanged(Object value) {
    }

    @Override
    public void onCleared() {
    }
}

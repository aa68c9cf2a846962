/*
 * Value listener whose callbacks do nothing, so a row can take input without storing it.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class NoOpMemoListener implements BrickLinearLayout.ValueListener {
    @Override
    public void onChanged(Object v) {
    }

    @Override
    public void onCleared() {
    }
}

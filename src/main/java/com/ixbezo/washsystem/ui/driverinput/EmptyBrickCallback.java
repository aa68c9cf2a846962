/*
 * ValueListener that ignores both clear and change events, for text rows that need a listener but
 * no live reaction.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * 空的ValueListener实现，用于BrickLinearLayout
 */
public final class EmptyBrickCallback implements BrickLinearLayout.ValueListener {
    @Override
    public void onCleared() {}

    @Override
    public void onChanged(Object value) {}
}

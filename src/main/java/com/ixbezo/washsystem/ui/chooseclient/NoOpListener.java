/*
 * A value listener that ignores both change and clear events, for input rows whose text is read
 * directly elsewhere.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/** 输入行的空监听：不处理输入变化。 */
public final class NoOpListener implements BrickLinearLayout.ValueListener {
    @Override
    public final void onChanged(Object newText) {}

    @Override
    public final void onCleared() {}
}

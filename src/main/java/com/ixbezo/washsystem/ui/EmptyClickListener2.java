/*
 * Click listener whose onClick does nothing, so a tap has no effect.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

/**
 * 空操作点击监听器
 */
public final class EmptyClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(final View v) {
        // 空操作
    }
}

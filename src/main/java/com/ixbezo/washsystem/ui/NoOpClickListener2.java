/*
 * Empty click listener; setting it makes a view clickable without triggering any action.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override public void onClick(View v) {
        // 什么都不做，仅消耗事件
    }
}

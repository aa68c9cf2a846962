/*
 * Flips a DanInfo's selected flag on click, but only while selectStateChangeEnable is true; locked
 * items ignore clicks.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.ixbezo.washsystem.entity.DanInfo;

public final class DanInfoClickListener implements View.OnClickListener {
    public final DanInfo danInfo;

    public DanInfoClickListener(DanInfo danInfo) {
        this.danInfo = danInfo;
    }

    @Override
    public void onClick(View v) {
        if (danInfo.selectStateChangeEnable) {
            danInfo.setSelected(!danInfo.isSelected());
        }
    }
}

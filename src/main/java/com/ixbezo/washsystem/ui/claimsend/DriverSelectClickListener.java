/*
 * Toggles one driver's selection and repaints the driver views by index, so several drivers can be
 * chosen at once.
 */
package com.ixbezo.washsystem.ui.claimsend;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverEntity;

/** 司机多选点击：切换选中状态后刷新高亮背景。 */
public final class DriverSelectClickListener implements View.OnClickListener {
    public final ClaimSendPage page;
    public final DriverEntity driver;

    public DriverSelectClickListener(ClaimSendPage page, DriverEntity driver) {
        this.page = page;
        this.driver = driver;
    }

    @Override
    public final void onClick(View v) {
        driver.setSelected(!driver.isSelected());
        // Repaints every driver view, not only the tapped one.
        page.refreshDriverSelection();
    }
}

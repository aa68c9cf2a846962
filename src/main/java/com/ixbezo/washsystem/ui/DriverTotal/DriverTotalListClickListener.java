/*
 * Handles clicks on a summary row's fourth cell by calling navigateToDetail on the adapter's
 * fragment with isInfo and isAll both false, which opens the records or shows a message.
 */
package com.ixbezo.washsystem.ui.DriverTotal;

import android.view.View;

import com.ixbezo.washsystem.entity.drivertotal.DTMainBean;

public final class DriverTotalListClickListener implements View.OnClickListener {
    public final DriverTotalFragment.DriverTotalAdapter owner;
    public final DTMainBean bean;

    public DriverTotalListClickListener(DriverTotalFragment.DriverTotalAdapter owner, DTMainBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        DriverTotalFragment.navigateToDetail(owner.fragment, bean, false, false);
    }
}

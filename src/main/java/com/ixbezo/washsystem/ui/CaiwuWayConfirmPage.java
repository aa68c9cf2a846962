/*
 * Reuses the driver confirmation page with both the user-guid and driver flags returning false,
 * and takes its page name from the receive_manage string.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.R;

public class CaiwuWayConfirmPage extends DriverWayConfirmPage {

    @Override
    public boolean isUseUserGuid() {
        return false;
    }

    @Override
    public boolean isDriver() {
        return false;
    }

    @Override
    public java.lang.String getPageName() {
        return getString(R.string.receive_manage);
    }
}

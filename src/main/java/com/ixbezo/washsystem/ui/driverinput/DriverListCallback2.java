/*
 * Handles the driver list response for the driver-input page. An error is shown as a message. On
 * success, the page's driver list is replaced and the driver whose EmployeeGuid matches the
 * logged-in user is preselected and named in the tip view. The tip view then opens the driver
 * picker when clicked.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;

import callback.ResponseCallback;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

import java.lang.reflect.Type;

public final class DriverListCallback2 extends ResponseCallback<BaseSimpleListResult<DriverEntity>> {
    public final DriverInputNewTempPage page;

    public DriverListCallback2(DriverInputNewTempPage page, Type type) {
        super(type);
        this.page = page;
    }

    @Override
    public void onError(Exception ex2) {
        page.showMessage(ex2);
    }

    @Override
    public void onSuccess(BaseSimpleListResult baseSimpleListResult2) {
        // If the result is not successful, nothing changes, and the tip view gets no picker
        // listener.
        if (baseSimpleListResult2.result.isSuccess()) {
            page.drivers.clear();
            page.drivers.addAll(baseSimpleListResult2.data.list);
            UserEntity currentUser = UserSession.getCurrentUser();
            // With no user logged in, the comparison uses a blank GUID.
            final String employeeGuid = currentUser == null ? "" : currentUser.employeeGuid;
            for (int i = 0; i < page.drivers.size(); i++) {
                DriverEntity d = page.drivers.get(i);
                if (TextUtils.equals(employeeGuid, d.EmployeeGuid)) {
                    d.setSelected(true);
                    page.tipView.setText(d.EmployeeName);
                    // Only the first matching driver is preselected.
                    break;
                }
            }
            page.tipView.setOnClickListener(new DriverPickerClick(this));
        }
    }
}

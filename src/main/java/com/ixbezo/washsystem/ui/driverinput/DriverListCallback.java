/*
 * Receives the driver list for a receipt input page and stores it in the page's images list. It
 * marks as selected the driver whose employee GUID matches the logged-in user, and shows that
 * driver's name in the total view. The total view then opens the driver picker when clicked. A
 * result that is not a success changes nothing, and an exception is shown as a message.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

import callback.ResponseCallback;
import app.util3.UserSession;

import java.lang.reflect.Type;

public final class DriverListCallback extends ResponseCallback {
    public final ReceiptInputPage page;

    public DriverListCallback(ReceiptInputPage receiptInputPage, Type type) {
        super(type);
        this.page = receiptInputPage;
    }

    @Override // app.network.ResponseCallback
    public final void onFailure(Exception exc) {
        this.page.showMessage(exc);
    }

    @Override // app.network.ResponseCallback
    public final void onSuccess(Object obj) {
        BaseSimpleListResult baseSimpleListResult = (BaseSimpleListResult) obj;
        if (baseSimpleListResult.result.isSuccess()) {
            ReceiptInputPage receiptInputPage = this.page;
            receiptInputPage.images.clear();
            receiptInputPage.images.addAll(baseSimpleListResult.data.list);
            UserEntity currentUser = UserSession.getCurrentUser();
            // Without a logged-in user the GUID is an empty string, so only a driver whose GUID is
            // also empty could match.
            String str = currentUser == null ? "" : currentUser.employeeGuid;
            for (int i = 0; i < receiptInputPage.images.size(); i++) {
                DriverEntity driverEntity = (DriverEntity) receiptInputPage.images.get(i);
                if (TextUtils.equals(str, driverEntity.EmployeeGuid)) {
                    driverEntity.setSelected(true);
                    receiptInputPage.totalView.setText(driverEntity.EmployeeName);
                    // The loop stops at the first match, so at most one driver is marked here.
                    break;
                }
            }
            // The click listener is attached only after a successful load, so the picker never
            // opens on an unfilled list.
            receiptInputPage.totalView.setOnClickListener(new DriverPickerClickListener(this));
        }
    }
}

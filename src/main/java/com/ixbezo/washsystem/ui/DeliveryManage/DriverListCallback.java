/*
 * Handles the driver-list response for a DeliveryManage screen. On success it replaces the
 * screen's drivers with the returned list, marks the driver whose EmployeeGuid matches the
 * signed-in user's employeeGuid as selected, and shows that driver's name in driverView. It then
 * attaches a picker listener to driverView. Errors go to the screen's message display.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import android.text.TextUtils;

import app.util3.UserSession;

import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

import callback.ResponseCallback;

import java.lang.reflect.Type;

public final class DriverListCallback extends ResponseCallback<BaseSimpleListResult<DriverEntity>> {
    public final DeliveryManage manage;

    public DriverListCallback(DeliveryManage manage, Type type) {
        super(type);
        this.manage = manage;
    }

    @Override
    public final void onSuccess(BaseSimpleListResult<DriverEntity> simpleListResult) {
        // A failed result returns before touching drivers or driverView, so the old list and any
        // old click listener stay in place.
        if(!simpleListResult.result.isSuccess()){
            return;
        }
        DeliveryManage m = manage;
        m.drivers.clear();
        m.drivers.addAll(simpleListResult.data.list);
        UserEntity user = UserSession.getCurrentUser();
        String name = user == null?"":user.employeeGuid;
        for(int i = 0; i < m.drivers.size(); i++){
            DriverEntity d = (DriverEntity) m.drivers.get(i);
            if(TextUtils.equals(name, d.EmployeeGuid)){
                d.setSelected(true);
                m.driverView.setText(d.EmployeeName);
                // Only the first matching driver is selected. Any later entry with the same guid
                // is left unselected.
                break;
            }
        }
        m.driverView.setOnClickListener(new DriverPickClickListener(this));
    }

    @Override
    public final void onError(Exception e) {
        manage.showMessage(e);
    }
}

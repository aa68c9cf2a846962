/*
 * Fills the request map for a staff request with two values under decoded keys, the employeeGuid
 * given to the constructor and the staff model's employeeGuid. When the reply arrives,
 * onResultReceived shows the server message on the StaffManage page, whether or not the request
 * succeeded.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.fragment.model.StaffModel;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

import app.crypto.CipherUtil;

public final class StaffRequestCallback implements ResultCallback<BaseResult> {
    public final StaffManage staffManage;

    public final StaffModel staffModel;

    public final String employeeGuid;

    public StaffRequestCallback(StaffManage staffManage, StaffModel staffModel, String employeeGuid) {
        this.staffManage = staffManage;
        this.staffModel = staffModel;
        this.employeeGuid = employeeGuid;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), employeeGuid);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), staffModel.employeeGuid);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        staffManage.showMessage(result.result.message);
    }
}

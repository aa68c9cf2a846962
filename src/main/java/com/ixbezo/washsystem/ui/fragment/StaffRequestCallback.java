package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

import app.crypto.CipherUtil;

public final class StaffRequestCallback implements ResultCallback<BaseResult> {
    public final StaffManage$d staffManage;

    public final String employeeGuid;

    public StaffRequestCallback(StaffManage$d staffManage, String employeeGuid) {
        this.staffManage = staffManage;
        this.employeeGuid = employeeGuid;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), employeeGuid);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), staffManage.outer.staffModel.employeeGuid);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        staffManage.outer.showMessage(result.result.message);
    }
}

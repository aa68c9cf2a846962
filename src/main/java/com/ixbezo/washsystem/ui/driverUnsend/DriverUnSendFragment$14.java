package com.ixbezo.washsystem.ui.driverUnsend;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class DriverUnSendFragment$14 extends TypeToken<BaseObjectDataResult<DanInfo>> {
}

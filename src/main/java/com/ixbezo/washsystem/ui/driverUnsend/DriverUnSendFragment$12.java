package com.ixbezo.washsystem.ui.driverUnsend;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class DriverUnSendFragment$12 extends TypeToken<BaseObjectDataResult<String>> {}

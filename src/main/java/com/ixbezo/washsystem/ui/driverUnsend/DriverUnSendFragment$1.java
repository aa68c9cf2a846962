package com.ixbezo.washsystem.ui.driverUnsend;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DriverUnSendFragment$1 extends TypeToken<BaseSimpleListResult<UnsendEntity>> {}

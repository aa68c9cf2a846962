package com.ixbezo.washsystem.ui.fragment.commu;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class SendSavePageImpl$15$2 extends TypeToken<BaseSimpleListResult<DriverEntity>> {
    public SendSavePageImpl$15$2() {}
}

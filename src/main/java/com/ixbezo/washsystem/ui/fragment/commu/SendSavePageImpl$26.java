package com.ixbezo.washsystem.ui.fragment.commu;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class SendSavePageImpl$26 extends TypeToken<NewBaseSimpleListResult<FactoryEntity>> {
    public SendSavePageImpl$26() {}
}

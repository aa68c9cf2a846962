package com.ixbezo.washsystem.ui.fragment.commu;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SendRecordEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class SendSavePageImpl$32 extends TypeToken<NewBaseSimpleListResult<SendRecordEntity>> {
    public SendSavePageImpl$32() {}
}

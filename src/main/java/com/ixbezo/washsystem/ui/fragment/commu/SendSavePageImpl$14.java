package com.ixbezo.washsystem.ui.fragment.commu;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;

class SendSavePageImpl$14 extends TypeToken<BaseTaskInfoListResult> {
    public SendSavePageImpl$14() {}
}

package com.ixbezo.washsystem.ui.MakeProcess;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ToMakeProcessEntity;
import com.ixbezo.washsystem.entity.base.BaseListDataResult;

class MakeProcessList$5 extends TypeToken<BaseListDataResult<ToMakeProcessEntity>> {
    public MakeProcessList$5() {
    }
}

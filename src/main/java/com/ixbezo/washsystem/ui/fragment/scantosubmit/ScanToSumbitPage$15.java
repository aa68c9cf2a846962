package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ScanToSumbitPage$15 extends TypeToken<BaseObjectDataResult<CraftTodoData>> {
    public ScanToSumbitPage$15() {
    }
}

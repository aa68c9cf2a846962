package com.ixbezo.washsystem.ui.contract;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ContractInputPage$6 extends TypeToken<BaseObjectDataResult<String>> {
    public ContractInputPage$6() {
    }
}

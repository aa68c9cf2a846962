package com.ixbezo.washsystem.ui.contract;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ContractPreviewEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ContractPreviewPage$3 extends TypeToken<BaseObjectDataResult<ContractPreviewEntity>> {
    public ContractPreviewPage$3() {
    }
}

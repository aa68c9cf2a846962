package com.ixbezo.washsystem.ui.chemicalusage;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalUsageDetailEntity;
import com.ixbezo.washsystem.entity.TotalListData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ChemicalUsageManagerPage$8 extends TypeToken<BaseObjectDataResult<TotalListData<ChemicalUsageDetailEntity>>> {
    public ChemicalUsageManagerPage$8() {
    }
}

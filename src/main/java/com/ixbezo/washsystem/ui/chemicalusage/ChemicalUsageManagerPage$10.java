package com.ixbezo.washsystem.ui.chemicalusage;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalUsageData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ChemicalUsageManagerPage$10 extends TypeToken<BaseObjectDataResult<ChemicalUsageData>> {
    public ChemicalUsageManagerPage$10() {
    }
}

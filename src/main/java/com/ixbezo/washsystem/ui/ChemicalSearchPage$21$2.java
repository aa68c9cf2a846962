package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class ChemicalSearchPage$21$2 extends TypeToken<NewBaseSimpleListResult<ChemicalTaskNo>> {
    public ChemicalSearchPage$21$2() {}
}

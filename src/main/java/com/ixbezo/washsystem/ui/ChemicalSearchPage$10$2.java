package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GetLorneNixListNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ChemicalSearchPage$10$2 extends TypeToken<BaseObjectDataResult<GetLorneNixListNew>> {
    public ChemicalSearchPage$10$2() {}
}

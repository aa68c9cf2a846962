package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class CraftListQuery$10 extends TypeToken<NewBaseSimpleListResult<SearchEmployeeEntity>> {
    public CraftListQuery$10() {
    }
}

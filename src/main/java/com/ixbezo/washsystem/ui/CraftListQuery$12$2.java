package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EmpJijianItem;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class CraftListQuery$12$2 extends TypeToken<NewBaseSimpleListResult<EmpJijianItem>> {
    public CraftListQuery$12$2() {
    }
}

package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class GetToDoCraftPage$10$2 extends TypeToken<BaseObjectDataResult<GxData>> {
    public GetToDoCraftPage$10$2() {
    }
}

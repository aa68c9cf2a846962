package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;

class GetToDoCraftPage$10$4 extends TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>> {
    public GetToDoCraftPage$10$4() {
    }
}

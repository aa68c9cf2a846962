package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class GetToDoCraftPage$11$2 extends TypeToken<BaseObjectDataResult<CraftTodoData>> {
    public GetToDoCraftPage$11$2() {
    }
}

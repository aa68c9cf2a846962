package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoByReceiveData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class GetToDoCraftPage$8$2 extends TypeToken<BaseObjectDataResult<CraftTodoByReceiveData>> {
    public GetToDoCraftPage$8$2() {
    }
}

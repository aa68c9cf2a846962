package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class GetToDoCraftPage1New$4$2 extends TypeToken<BaseObjectDataResult<CraftTodoData>> {
}

package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class GetToDoCraftPage1New$3$2 extends TypeToken<BaseObjectDataResult<GxData>> {
}

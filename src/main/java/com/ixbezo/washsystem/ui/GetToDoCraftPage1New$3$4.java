package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;

class GetToDoCraftPage1New$3$4 extends TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>> {
}

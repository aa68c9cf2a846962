package com.ixbezo.washsystem.ui.ReworkQuery;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ReworkOverDataNew;
import com.ixbezo.washsystem.entity.ReworkOverListEntity;
import com.ixbezo.washsystem.entity.ReworkOverTaskList;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ReworkQueryOverFragment$3$2 extends TypeToken<BaseObjectDataResult<ReworkOverDataNew<ReworkOverListEntity<ReworkOverTaskList>>>> {
}

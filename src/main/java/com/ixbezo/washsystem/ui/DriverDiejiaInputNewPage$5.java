package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.TaskNoDanziModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class DriverDiejiaInputNewPage$5 extends TypeToken<BaseObjectDataResult<TaskNoDanziModel>>{
      public DriverDiejiaInputNewPage$5() {
      }
}

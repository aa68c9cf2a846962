package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DriverDiejiaInputNewPage$10 extends TypeToken<BaseSimpleListResult<DriverEntity>>{
      public DriverDiejiaInputNewPage$10() {
      }
}

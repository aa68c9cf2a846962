package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverReceiveRecordEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DriverDiejiaInputNewPage$7 extends TypeToken<BaseSimpleListResult<DriverReceiveRecordEntity>>{
      public DriverDiejiaInputNewPage$7() {
      }
}

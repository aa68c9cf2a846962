package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.WayEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DriverwayConfirmSumbitPage$6 extends TypeToken<BaseSimpleListResult<WayEntity>>{
   public DriverwayConfirmSumbitPage$6() {
   }
}

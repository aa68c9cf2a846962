package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class DriverDiejiaInputNewPage$21 extends TypeToken<NewBaseSimpleListResult<FactoryEntity>>{
   public DriverDiejiaInputNewPage$21() {
   }
}

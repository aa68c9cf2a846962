package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

class DriverDiejiaInputNewPage$3 extends TypeToken<BaseSimpleListResult<GetStyleItem>> {
   public DriverDiejiaInputNewPage$3() {
   }
}

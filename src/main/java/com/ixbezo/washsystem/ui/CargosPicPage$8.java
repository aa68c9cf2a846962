package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class CargosPicPage$8 extends TypeToken<BaseObjectDataResult<String>> {
   public CargosPicPage$8() {
   }
}

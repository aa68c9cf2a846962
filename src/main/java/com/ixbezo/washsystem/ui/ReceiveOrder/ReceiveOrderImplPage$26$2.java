package com.ixbezo.washsystem.ui.ReceiveOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ReceiveOrderImplPage$26$2 extends TypeToken<BaseObjectDataResult<FactoryEntity>> {
   public ReceiveOrderImplPage$26$2() {
   }
}

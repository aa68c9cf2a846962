package com.ixbezo.washsystem.ui.ReceiveOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class ReceiveOrderImplPage$30 extends TypeToken<NewBaseSimpleListResult<FactoryEntity>> {
   public ReceiveOrderImplPage$30() {
   }
}

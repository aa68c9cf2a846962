package com.ixbezo.washsystem.ui.ReceiveOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ReceiveOrderImplPage$22 extends TypeToken<BaseObjectDataResult<MakeOrderDetailData>> {
   public ReceiveOrderImplPage$22() {
   }
}

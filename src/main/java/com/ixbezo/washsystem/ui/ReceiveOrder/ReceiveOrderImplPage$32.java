package com.ixbezo.washsystem.ui.ReceiveOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

class ReceiveOrderImplPage$32 extends TypeToken<BaseSimpleListResult<GetStyleItem>> {
   public ReceiveOrderImplPage$32() {
   }
}

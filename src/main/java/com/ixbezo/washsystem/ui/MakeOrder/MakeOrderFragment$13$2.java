package com.ixbezo.washsystem.ui.MakeOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ReceiveOrderHistoryData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class MakeOrderFragment$13$2 extends TypeToken<BaseObjectDataResult<ReceiveOrderHistoryData>> {
    public MakeOrderFragment$13$2() {}
}

package com.ixbezo.washsystem.ui.MakeOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class MakeOrderFragment$12$2 extends TypeToken<BaseObjectDataResult<ArrayList<MakeOrderModel>>> {
    public MakeOrderFragment$12$2() {}
}

package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class WeightSubmitQuery$2$2 extends TypeToken<BaseObjectDataResult> {
    public WeightSubmitQuery$2$2() {}
}

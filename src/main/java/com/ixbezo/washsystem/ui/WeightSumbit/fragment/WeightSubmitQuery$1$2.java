package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.WeightDayEntity;
import com.ixbezo.washsystem.entity.WeightSumEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;

import java.util.ArrayList;

class WeightSubmitQuery$1$2 extends TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<WeightDayEntity>, WeightSumEntity>>> {
    public WeightSubmitQuery$1$2() {}
}

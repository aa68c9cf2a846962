package com.ixbezo.washsystem.ui.ProfitLoss;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.List;

class ProfitLossDetailPage$6 extends TypeToken<BaseObjectDataResult<List<ProfitLossBean>>> {
    public ProfitLossDetailPage$6() {}
}

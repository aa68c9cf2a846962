package com.ixbezo.washsystem.ui.ProfitLoss;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossUtilBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ProfitLossDetailPage$2 extends TypeToken<BaseObjectDataResult<ProfitLossUtilBean>> {
    public ProfitLossDetailPage$2() {}
}

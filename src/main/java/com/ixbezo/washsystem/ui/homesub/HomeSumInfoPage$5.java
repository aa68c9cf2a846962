package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;

import java.util.ArrayList;

class HomeSumInfoPage$5 extends TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_FinishListitem>>> {
    public HomeSumInfoPage$5() {
    }
}

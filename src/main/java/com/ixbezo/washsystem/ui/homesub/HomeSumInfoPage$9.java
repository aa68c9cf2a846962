package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.GetManagerHome_WaitListItem;

import java.util.ArrayList;

class HomeSumInfoPage$9 extends TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_WaitListItem>>> {
    public HomeSumInfoPage$9() {
    }
}

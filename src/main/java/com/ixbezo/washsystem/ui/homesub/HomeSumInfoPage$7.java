package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.GetManagerHome_ScheduleListItem;

import java.util.ArrayList;

class HomeSumInfoPage$7 extends TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_ScheduleListItem>>> {
    public HomeSumInfoPage$7() {
    }
}

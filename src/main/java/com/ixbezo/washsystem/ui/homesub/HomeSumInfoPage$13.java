package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.DepartWaitListItem;

import java.util.ArrayList;

class HomeSumInfoPage$13 extends TypeToken<BaseObjectDataResult<ArrayList<DepartWaitListItem>>> {
    public HomeSumInfoPage$13() {
    }
}

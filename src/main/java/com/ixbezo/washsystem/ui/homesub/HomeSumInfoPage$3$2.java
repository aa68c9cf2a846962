package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.DepartOverSubListItem;

import java.util.ArrayList;

class HomeSumInfoPage$3$2 extends TypeToken<BaseObjectDataResult<ArrayList<DepartOverSubListItem>>> {
    public HomeSumInfoPage$3$2() {
    }
}

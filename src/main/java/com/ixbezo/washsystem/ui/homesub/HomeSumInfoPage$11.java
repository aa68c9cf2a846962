package com.ixbezo.washsystem.ui.homesub;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.DepartOverListItem;

import java.util.ArrayList;

class HomeSumInfoPage$11 extends TypeToken<BaseObjectDataResult<ArrayList<DepartOverListItem>>> {
    public HomeSumInfoPage$11() {
    }
}

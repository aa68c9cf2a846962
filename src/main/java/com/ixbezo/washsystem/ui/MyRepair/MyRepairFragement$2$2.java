package com.ixbezo.washsystem.ui.MyRepair;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class MyRepairFragement$2$2 extends TypeToken<BaseObjectDataResult<ArrayList<RepairQueryDetailModel>>> {
    public MyRepairFragement$2$2() {}
}

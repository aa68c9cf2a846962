package com.ixbezo.washsystem.ui.MyRepair;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

class MyRepairFragement$1$2 extends TypeToken<BaseObjectDataResult<BaseSimpleListData<MyRepairQueryModel>>> {
    public MyRepairFragement$1$2() {}
}

package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;

class ScanToSumbitPage$26 extends TypeToken<BaseObjectDataResult<ReworkSetDetail>> {
    public ScanToSumbitPage$26() {
    }
}

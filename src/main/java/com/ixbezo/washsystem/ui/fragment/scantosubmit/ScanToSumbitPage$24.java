package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ScanToSumbitPage$24 extends TypeToken<BaseObjectDataResult<String>> {
    public ScanToSumbitPage$24() {
    }
}

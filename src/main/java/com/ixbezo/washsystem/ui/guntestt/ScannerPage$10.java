package com.ixbezo.washsystem.ui.guntestt;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;

class ScannerPage$10 extends TypeToken<BaseObjectDataResult<ReworkSetDetail>> {
    public ScannerPage$10() {
    }
}

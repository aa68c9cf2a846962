package com.ixbezo.washsystem.ui.guntestt;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ScannerPage$12 extends TypeToken<BaseObjectDataResult<CraftTodoData>> {
    public ScannerPage$12() {
    }
}

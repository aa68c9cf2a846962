package com.ixbezo.washsystem.ui.RepairQuery;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class RepairQueryDetailInputPage$16$2 extends TypeToken<BaseObjectDataResult<DefectiveClass>> {
    public RepairQueryDetailInputPage$16$2() {
    }
}

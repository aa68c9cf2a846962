package com.ixbezo.washsystem.ui.RepairQuery;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class RepairQueryDetailInputPage$10 extends TypeToken<NewBaseSimpleListResult<DefectiveClass>> {
    public RepairQueryDetailInputPage$10() {
    }
}

package com.ixbezo.washsystem.ui.RepairQuery;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;

class RepairQueryDetailInputPage$6 extends TypeToken<BaseTaskInfoListResult> {
    public RepairQueryDetailInputPage$6() {
    }
}

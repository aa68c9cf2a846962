package com.ixbezo.washsystem.ui.incomedept;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;

class IncomeDeptPage$7 extends TypeToken<BaseSimpleListResult<IncomeDeptEntity>> {
    public IncomeDeptPage$7() {
    }
}

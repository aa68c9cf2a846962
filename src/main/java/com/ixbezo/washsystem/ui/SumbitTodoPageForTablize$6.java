package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class SumbitTodoPageForTablize$6 extends TypeToken<BaseObjectDataResult<WaitDetailResultVo>> {
    public SumbitTodoPageForTablize$6() {}
}

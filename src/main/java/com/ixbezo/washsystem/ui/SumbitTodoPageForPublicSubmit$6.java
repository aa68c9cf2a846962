package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class SumbitTodoPageForPublicSubmit$6 extends TypeToken<BaseObjectDataResult<WaitDetailResultVo>> {
    public SumbitTodoPageForPublicSubmit$6() {}
}

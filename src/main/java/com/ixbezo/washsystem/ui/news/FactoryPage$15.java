package com.ixbezo.washsystem.ui.news;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryModel;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class FactoryPage$15 extends TypeToken<BaseSimpleListResult<FactoryModel>> {
    public FactoryPage$15() {
    }
}

package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchRuleEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class PartRulePage$21 extends TypeToken<BaseObjectDataResult<SearchRuleEntity>> {
    public PartRulePage$21() {
    }
}

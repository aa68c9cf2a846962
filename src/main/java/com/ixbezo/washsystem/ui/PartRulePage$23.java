package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class PartRulePage$23 extends TypeToken<NewBaseSimpleListResult<SearchRuleTable2>> {
    public PartRulePage$23() {
    }
}

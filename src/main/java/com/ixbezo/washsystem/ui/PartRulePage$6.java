package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class PartRulePage$6 extends TypeToken<BaseObjectDataResult<ArrayList<SearchRuleTable2>>> {
    public PartRulePage$6() {
    }
}

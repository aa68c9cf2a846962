package com.ixbezo.washsystem.ui.GoodSearch;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SupplierSumItem;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class GoodSupplierSumPage$4 extends TypeToken<BaseSimpleListResult<SupplierSumItem>> {
    public GoodSupplierSumPage$4() {
    }
}

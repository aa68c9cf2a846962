package com.ixbezo.washsystem.ui.RawList;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;

class RawListPage$6$2 extends TypeToken<BaseObjectDataResult<NewBaseSimpleListData<ChemicalItem>>> {
    public RawListPage$6$2() {}
}

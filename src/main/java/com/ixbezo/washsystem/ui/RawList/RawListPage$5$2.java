package com.ixbezo.washsystem.ui.RawList;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;

class RawListPage$5$2 extends TypeToken<BaseObjectDataResult<BaseSimpleListData<ChemicalImgItem>>> {
    public RawListPage$5$2() {}
}

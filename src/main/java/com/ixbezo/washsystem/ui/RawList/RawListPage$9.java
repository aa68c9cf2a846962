package com.ixbezo.washsystem.ui.RawList;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class RawListPage$9 extends TypeToken<NewBaseSimpleListResult<ChemicalSupplier>> {
    public RawListPage$9() {}
}

package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorGetResponsibleData;

class VelnedorManagerEditPage$10 extends TypeToken<BaseObjectDataResult<VelnedorGetResponsibleData>> {
    public VelnedorManagerEditPage$10() {
    }
}

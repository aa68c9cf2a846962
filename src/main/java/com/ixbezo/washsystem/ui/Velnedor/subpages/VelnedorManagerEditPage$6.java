package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerData;

class VelnedorManagerEditPage$6 extends TypeToken<BaseObjectDataResult<VelnedorManagerData>> {
    public VelnedorManagerEditPage$6() {
    }
}

package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;

import java.util.ArrayList;

class VelnedorManagerEditPage$2 extends TypeToken<BaseObjectDataResult<ArrayList<VelnedorTask>>> {
    public VelnedorManagerEditPage$2() {
    }

    public VelnedorManagerEditPage$2(int i) {
    }
}

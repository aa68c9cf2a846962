package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseResult;

class VelnedorManagerEditPage$3$2 extends TypeToken<BaseResult> {
    public VelnedorManagerEditPage$3$2() {
    }
}

package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class VelnedorManagerEditPage$8 extends TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>> {
    public VelnedorManagerEditPage$8() {
    }
}

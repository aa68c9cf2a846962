package com.ixbezo.washsystem.ui.incomedept;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ClientEntity2;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class IncomeDeptPage$4 extends TypeToken<BaseSimpleListResult<ClientEntity2>> {
    public IncomeDeptPage$4() {
    }
}

package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

class ReworkSubmitFragment$4$2 extends TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>> {
    public ReworkSubmitFragment$4$2() {
    }
}

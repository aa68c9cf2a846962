package com.ixbezo.washsystem.ui.base.picker;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class StringIdTagPicker$14 extends TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>> {
    public StringIdTagPicker$14() {
    }
}

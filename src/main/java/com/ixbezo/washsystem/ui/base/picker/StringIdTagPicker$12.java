package com.ixbezo.washsystem.ui.base.picker;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.AllClientEntity;

class StringIdTagPicker$12 extends TypeToken<AllClientEntity> {
    public StringIdTagPicker$12() {
    }
}

package com.ixbezo.washsystem.ui.MakeOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class MakeOrderFragment$1 extends TypeToken<ArrayList<IdTagEntity>> {
    public MakeOrderFragment$1() {}
}

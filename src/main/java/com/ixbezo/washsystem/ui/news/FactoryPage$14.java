package com.ixbezo.washsystem.ui.news;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

class FactoryPage$14 extends TypeToken<ArrayList<IdTagEntity>> {
    public FactoryPage$14() {
    }
}

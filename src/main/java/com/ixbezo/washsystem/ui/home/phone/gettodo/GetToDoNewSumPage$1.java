package com.ixbezo.washsystem.ui.home.phone.gettodo;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GetToDoTask;

import java.util.ArrayList;

class GetToDoNewSumPage$1 extends TypeToken<ArrayList<GetToDoTask>> {
    public GetToDoNewSumPage$1() {
    }
}

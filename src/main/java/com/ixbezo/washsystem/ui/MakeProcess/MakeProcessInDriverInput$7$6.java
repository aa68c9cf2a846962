package com.ixbezo.washsystem.ui.MakeProcess;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;

import java.util.ArrayList;

class MakeProcessInDriverInput$7$6 extends TypeToken<NewBaseObjectResult<ArrayList<DanInfo>>> {
    public MakeProcessInDriverInput$7$6() {
    }
}

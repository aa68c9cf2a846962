package com.ixbezo.washsystem.ui.DayView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.RawGridModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class DayViewFragment$16 extends TypeToken<BaseObjectDataResult<ArrayList<RawGridModel>>> {
}

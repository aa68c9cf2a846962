package com.ixbezo.washsystem.ui.DayView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DayViewData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class DayViewFragment$14 extends TypeToken<BaseObjectDataResult<DayViewData>> {
}

package com.ixbezo.washsystem.ui.DayView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.dayview.DayViewClientModel;

class DayViewFragment$12 extends TypeToken<BaseSimpleListResult<DayViewClientModel>> {
}

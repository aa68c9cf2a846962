/*
 * Captures BaseObjectDataResult of an ArrayList of GetManagerHome_ScheduleListItem as a Gson type,
 * passed with the second request branch in loadItems.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.GetManagerHome_ScheduleListItem;

import java.util.ArrayList;

class ScheduleListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_ScheduleListItem>>> {
}

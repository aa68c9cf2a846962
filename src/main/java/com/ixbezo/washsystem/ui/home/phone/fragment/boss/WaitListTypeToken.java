/*
 * Captures BaseObjectDataResult of an ArrayList of GetManagerHome_WaitListItem as a Gson type,
 * passed with the first request branch in loadItems.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.GetManagerHome_WaitListItem;

import java.util.ArrayList;

class WaitListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_WaitListItem>>> {
}

/*
 * Captures BaseObjectDataResult of an ArrayList of GetManagerHome_FinishListitem as a Gson type,
 * passed with the third request branch in loadItems.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;

import java.util.ArrayList;

class FinishListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_FinishListitem>>> {
}

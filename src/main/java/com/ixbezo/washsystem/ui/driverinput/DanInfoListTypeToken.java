/*
 * Gives Gson the generic type BaseObjectDataResult of an ArrayList of DanInfo, which is the reply
 * type that the receipt submit request expects.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class DanInfoListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<DanInfo>>> {
    public DanInfoListTypeToken() {}
}

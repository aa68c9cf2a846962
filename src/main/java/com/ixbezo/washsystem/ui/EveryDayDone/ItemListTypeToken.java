/*
 * Gson type token describing the load response, a BaseObjectDataResult wrapping an ArrayList of
 * EveryDayDoneItem; PagingCallback passes its Type to the request.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItem;

import java.util.ArrayList;

class ItemListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<EveryDayDoneItem>>> {

}

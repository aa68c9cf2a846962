/*
 * Captures the full generic type of a result wrapping a list of departed crafts, so Gson can
 * deserialize it.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;

import java.util.ArrayList;

class CraftLoadResultType extends TypeToken<BaseObjectDataResult<ArrayList<DepartedCrafts>>> {
    public CraftLoadResultType() {}
}

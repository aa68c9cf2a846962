package com.ixbezo.washsystem.ui.ReworkSet;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

/**
 * Captures the full generic type of a result wrapping a list of rework sets, keeping the type
 * arguments Gson needs.
 */
class ReworkSetListResultType extends TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>> {
    public ReworkSetListResultType() {}
}

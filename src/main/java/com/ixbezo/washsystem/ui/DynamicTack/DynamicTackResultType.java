/*
 * Captures the generic type BaseObjectDataResult<DynamicTackData> as a Gson TypeToken so the list
 * response can be parsed into it.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTackData;

class DynamicTackResultType extends TypeToken<BaseObjectDataResult<DynamicTackData>> {
    public DynamicTackResultType() {}
}

/*
 * Gives Gson the generic type BaseObjectDataResult of a single FactoryEntity, which is the reply
 * type FactoryClickListener expects.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class FactoryTypeToken extends TypeToken<BaseObjectDataResult<FactoryEntity>> {
    public FactoryTypeToken() {}
}

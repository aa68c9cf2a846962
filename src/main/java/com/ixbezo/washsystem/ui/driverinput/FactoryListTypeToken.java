/*
 * Gives Gson the generic type NewBaseSimpleListResult of FactoryEntity, so a factory list reply
 * keeps its element type.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class FactoryListTypeToken extends TypeToken<NewBaseSimpleListResult<FactoryEntity>> {
    public FactoryListTypeToken() {}
}

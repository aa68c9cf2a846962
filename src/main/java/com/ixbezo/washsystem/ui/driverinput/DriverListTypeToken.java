/*
 * Gives Gson the generic type BaseSimpleListResult of DriverEntity, which the driver list request
 * on the receipt page uses.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DriverListTypeToken extends TypeToken<BaseSimpleListResult<DriverEntity>> {
    public DriverListTypeToken() {}
}

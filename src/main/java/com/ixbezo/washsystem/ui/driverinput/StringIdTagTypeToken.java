/*
 * Gives Gson the generic type BaseObjectDataResult of one StringIdTag, which is the reply type
 * TagClickListener expects.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class StringIdTagTypeToken extends TypeToken<BaseObjectDataResult<StringIdTag>> {
    public StringIdTagTypeToken() {}
}

/*
 * Captures BaseObjectDataResult of String as a runtime Type for Gson to read a wrapped string.
 */
package com.ixbezo.washsystem.ui.home.tv;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class StringResultTypeToken extends TypeToken<BaseObjectDataResult<String>> {
}

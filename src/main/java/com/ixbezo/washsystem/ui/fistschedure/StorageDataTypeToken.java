/*
 * Captures the generic type BaseObjectDataResult of StorageDataNewExpand, so Gson can parse page
 * replies into it despite type erasure.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StorageDataNewExpand;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class StorageDataTypeToken extends TypeToken<BaseObjectDataResult<StorageDataNewExpand>>{
    public StorageDataTypeToken() {}
};

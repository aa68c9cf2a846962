/*
 * Captures the wrapped simple list of HireItem, the same type WasherDataCallback casts the loaded
 * result to.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

class HireListTypeToken extends TypeToken<BaseObjectDataResult<BaseSimpleListData<HireItem>>> {
}

/*
 * Gson type token for the completed-piece response: a result wrapper around a paged
 * Complete2Entity list.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.Complete2Entity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

class DetailResultType extends TypeToken<BaseObjectDataResult<BaseSimpleListData<Complete2Entity>>> {
}

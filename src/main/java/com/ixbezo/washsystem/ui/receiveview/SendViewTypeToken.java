/*
 * Gson TypeToken subclass whose getType returns BaseObjectDataResult<ReceiveViewData>, the same
 * reply type that ReceiveViewTypeToken describes, with its type argument kept.
 */
package com.ixbezo.washsystem.ui.receiveview;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ReceiveViewData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class SendViewTypeToken extends TypeToken<BaseObjectDataResult<ReceiveViewData>>{
  public SendViewTypeToken() {}
}

/*
 * Runs one synchronous request per tag during OrderRefreshListener's parallel run. It builds a
 * parameter map from the fragment's segment index, the current user's id and the device id. It
 * sends that map with the tag's Id and parses the JSON reply as a BaseObjectDataResult.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.crypto.CipherUtil;
import app.dialog.ThrowingFunction;
import app.json.GsonHolder;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import java.util.HashMap;

public final class ProductQueryFunction
  implements ThrowingFunction
{
  public final OrderRefreshListener listener;

  public ProductQueryFunction(OrderRefreshListener listener, GsonHolder gsonHolder)
  {
    this.listener = listener;
  }

  @Override
  public final Object compute(Object value)
  {
    IdTagEntity entity = (IdTagEntity)value;
    OrderRefreshListener listener = this.listener;
    HashMap map = new HashMap();
    UserEntity user = UserSession.getCurrentUser();
    String key = CipherUtil.decodeXorUtf8(new byte[]{});
    MakeOrderFragment fragment = listener.fragment;
    // The segment index is sent as its decimal string, for example 2 becomes "2".
    map.put(key, String.valueOf(fragment.segmentIndex));
    // With no logged-in user, the id parameter is sent as an empty string.
    map.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
    map.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(fragment.getcontext()));
    // requestSync waits for the reply on the calling thread, and the raw text is parsed with a
    // TypeToken for BaseObjectDataResult.
    return (BaseObjectDataResult)GsonHolder.fromJson(RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[]{}), map, false, entity.Id), new TypeToken<BaseObjectDataResult>() {
    }.getType());
  }
}

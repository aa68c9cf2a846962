package com.ixbezo.washsystem.ui.fragment.commu;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StorageDataNewExpand;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class OverTimeFragment$1$2 extends TypeToken<BaseObjectDataResult<StorageDataNewExpand>> {
  public OverTimeFragment$1$2() {}
}

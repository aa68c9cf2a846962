/*
 * ARouter injector for WeightSubmitImpl: inject casts the target to that fragment and reads an int
 * from its arguments under the decoded key into defaultIndex, keeping the field's current value
 * when the key is absent.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WeightSubmitImpl$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    WeightSubmitImpl substitute = (WeightSubmitImpl)target;
    // The fragment must have an arguments bundle, since getArguments() is used directly.
    substitute.defaultIndex = substitute.getArguments().getInt(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.defaultIndex);
  }
}

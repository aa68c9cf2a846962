/*
 * Fills WeightSubmitQuery's @Autowired field when ARouter injects the fragment. defaultIndex is
 * read as an int from the fragment's arguments under a decoded key. When that key is absent,
 * Bundle.getInt keeps the field's current value.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import app.dialog.ActionHandler;

import app.crypto.CipherUtil;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WeightSubmitQuery$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    WeightSubmitQuery substitute = (WeightSubmitQuery)target;
    substitute.defaultIndex = substitute.getArguments().getInt(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.defaultIndex);
  }
}

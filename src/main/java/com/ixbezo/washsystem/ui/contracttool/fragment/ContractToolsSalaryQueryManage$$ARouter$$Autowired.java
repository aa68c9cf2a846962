/*
 * Copies an int from the fragment's argument bundle into defaultIndex, falling back to the field's
 * current value when the key is absent. A SerializationService provider is looked up first and
 * stored in a field.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

public class ContractToolsSalaryQueryManage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    ContractToolsSalaryQueryManage substitute = (ContractToolsSalaryQueryManage)target;
    substitute.defaultIndex = substitute.getArguments().getInt(CipherUtil.decodeXorUtf8(new byte[]{
    }), substitute.defaultIndex);
  }
}

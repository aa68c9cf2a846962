/*
 * Fills the @Autowired notUseCacheRequest field of an EditEmpPage from a boolean extra on the
 * intent that started it.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EditEmpPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    EditEmpPage substitute = (EditEmpPage)target;
    // The field's current value is passed as the default, so it stays unchanged when the intent
    // has no such extra.
    substitute.notUseCacheRequest = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.notUseCacheRequest);
  }
}

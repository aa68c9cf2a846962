/*
 * Fills the @Autowired field of VelnedorManagerEditPage from the page's launching intent: inject
 * casts the target, fetches a SerializationService through ActionHandler, then reads embGuid from
 * the extras under a decoded key.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VelnedorManagerEditPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.getService(SerializationService.class);
    VelnedorManagerEditPage substitute = (VelnedorManagerEditPage)target;
    // When there are no extras, or the key is absent, embGuid keeps the value it already had.
    substitute.embGuid = substitute.getIntent().getExtras() == null ? substitute.embGuid : substitute.getIntent().getExtras().getString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), substitute.embGuid);
  }
}

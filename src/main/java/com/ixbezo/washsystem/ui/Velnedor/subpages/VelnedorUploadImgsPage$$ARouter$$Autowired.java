/*
 * ARouter injector that fills VelnedorUploadImgsPage's embGuid and info from the launching
 * Intent's extras.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VelnedorUploadImgsPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.navigation(SerializationService.class);
    VelnedorUploadImgsPage substitute = (VelnedorUploadImgsPage)target;
    // Without an extras bundle each field keeps its current value. With a bundle but no entry for
    // the key, getString returns the supplied default, which is also the current value, so a
    // missing extra never overwrites a field with null.
    substitute.embGuid = substitute.getIntent().getExtras() == null ? substitute.embGuid : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.embGuid);
    substitute.info = substitute.getIntent().getExtras() == null ? substitute.info : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.info);
  }
}

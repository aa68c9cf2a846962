/*
 * Field injector for SendViewFragment. inject casts the target and copies the method argument from
 * the fragment's arguments Bundle into its method field.
 */
package com.ixbezo.washsystem.ui.receiveview;

import app.dialog.ActionHandler;
import app.crypto.CipherUtil;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SendViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    SendViewFragment substitute = (SendViewFragment)target;
    // With a default, getString leaves method unchanged when the key is absent. A null or empty
    // result later makes reload use its fallback name.
    substitute.method = substitute.getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.method);
  }
}

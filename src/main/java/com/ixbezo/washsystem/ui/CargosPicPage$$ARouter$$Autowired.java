/*
 * Fills the routed page's tNo field from the launching intent's extras under a decoded key,
 * keeping the current value when the intent has no extras; a serialization provider is looked up
 * first.
 */
package com.ixbezo.washsystem.ui;

import static app.crypto.CipherUtil.decodeXorUtf8;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.dialog.ActionHandler;

public class CargosPicPage$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = ActionHandler.findProvider(SerializationService.class);
      CargosPicPage page = (CargosPicPage)target;
      page.tNo = page.getIntent().getExtras() == null?page.tNo : page.getIntent().getExtras().getString(decodeXorUtf8(new byte[]{}), page.tNo);
   }
}

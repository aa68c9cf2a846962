/*
 * Injector for ArouterNoNonCompactActivity that copies two string extras from its current intent
 * into the name and namePrePage fields.
 */
package com.qr.demo.route;

import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.crypto.CipherUtil;

public class ArouterNoNonCompactActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
    public void inject(Object target) {




      serializationService=ActionHandler.findProvider(SerializationService.class);
    ArouterNoNonCompactActivity  substitute =(ArouterNoNonCompactActivity)target;
          // If the intent has no extras, both fields are left alone; a missing key falls back to
          // the field's current value through getString's default, so injection never blanks a
          // field already set.
          substitute.name=substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.name);
          substitute.namePrePage=substitute.getIntent().getExtras() == null ? substitute.namePrePage : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.namePrePage);



  }
}

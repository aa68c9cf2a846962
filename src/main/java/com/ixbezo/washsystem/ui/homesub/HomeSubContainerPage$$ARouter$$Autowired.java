/*
 * Copies one string extra from the starting intent into the page's extrasString field when inject
 * is given that page. If the intent has no extras bundle, or the bundle lacks that key, the field
 * keeps its current value.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HomeSubContainerPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.navigation(SerializationService.class);
    HomeSubContainerPage substitute = (HomeSubContainerPage)target;
    substitute.extrasString = substitute.getIntent().getExtras() == null ? substitute.extrasString : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.extrasString);
  }
}

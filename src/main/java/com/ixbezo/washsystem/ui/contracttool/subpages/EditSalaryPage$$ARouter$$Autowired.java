/*
 * Fills the @Autowired salary field of an EditSalaryPage by parsing a string extra from its intent
 * into a SalaryListItemSimple through ARouter's SerializationService. SalaryItemTypeWrapper
 * supplies the target type.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EditSalaryPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    EditSalaryPage substitute = (EditSalaryPage)target;
    // With no serialization provider, it logs an error and returns, and salary keeps whatever
    // value it had.
    if (null == serializationService) {
      Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
      return;
    }
    substitute.salary = serializationService.parseObject(substitute.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})), new SalaryItemTypeWrapper().getType());
  }
}

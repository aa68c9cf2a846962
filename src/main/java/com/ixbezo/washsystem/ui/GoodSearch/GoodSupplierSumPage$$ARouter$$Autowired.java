/*
 * Copies intent extras into the five public string fields of the GoodSupplierSumPage passed to
 * inject, for the router's Autowired injection. Each field is read under a key produced by
 * CipherUtil.decodeXorUtf8 and falls back to its current value, so the fields hold the passed
 * values only once inject has run.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GoodSupplierSumPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    // The cast requires target to be a GoodSupplierSumPage; any other object throws
    // ClassCastException here.
    GoodSupplierSumPage substitute = (GoodSupplierSumPage)target;
    // With no extras at all the field stays as is, and Bundle.getString with a default also keeps
    // the current value when the key is missing or maps to null.
    substitute.sKeyWord = substitute.getIntent().getExtras() == null ? substitute.sKeyWord : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.sKeyWord);
    substitute.sStartDate = substitute.getIntent().getExtras() == null ? substitute.sStartDate : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.sStartDate);
    substitute.sEndDate = substitute.getIntent().getExtras() == null ? substitute.sEndDate : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.sEndDate);
    substitute.sSupplierGuid = substitute.getIntent().getExtras() == null ? substitute.sSupplierGuid : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.sSupplierGuid);
    substitute.iPay = substitute.getIntent().getExtras() == null ? substitute.iPay : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.iPay);
  }
}

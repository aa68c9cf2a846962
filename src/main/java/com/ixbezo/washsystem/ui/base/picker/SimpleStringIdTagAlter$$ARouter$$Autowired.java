/*
 * Fills SimpleStringIdTagAlter's @Autowired fields from its launch intent. basicDataModel is
 * parsed from a JSON string extra, and each string field is read from the extras, falling back to
 * its current value.
 */
package com.ixbezo.washsystem.ui.base.picker;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SimpleStringIdTagAlter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ActionHandler.findProvider(SerializationService.class);
    SimpleStringIdTagAlter substitute = (SimpleStringIdTagAlter)target;
    if (null != serializationService) {
      // The extra must hold JSON for a single StringIdTag, matching StringIdTagType.
      substitute.basicDataModel = serializationService.parseObject(substitute.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})), new StringIdTagType().getType());
    } else {
      // With no service, basicDataModel keeps its current value and only an error is logged.
      Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
    // Bundle.getString with a default keeps the field's value both when there are no extras and
    // when the key is absent.
    substitute.paramNameForId = substitute.getIntent().getExtras() == null ? substitute.paramNameForId : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.paramNameForId);
    substitute.paramNameForName = substitute.getIntent().getExtras() == null ? substitute.paramNameForName : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.paramNameForName);
    substitute.addDesc = substitute.getIntent().getExtras() == null ? substitute.addDesc : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.addDesc);
    substitute.updateDesc = substitute.getIntent().getExtras() == null ? substitute.updateDesc : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.updateDesc);
    substitute.addMethod = substitute.getIntent().getExtras() == null ? substitute.addMethod : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.addMethod);
    substitute.updateMethod = substitute.getIntent().getExtras() == null ? substitute.updateMethod : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.updateMethod);
  }
}

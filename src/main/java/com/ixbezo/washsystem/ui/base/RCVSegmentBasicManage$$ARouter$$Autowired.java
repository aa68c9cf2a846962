/*
 * Fills an RCVSegmentBasicManage's defaultIndex and two factory strings from its launch intent;
 * call inject before reading them, and any absent extra leaves its field as it was.
 */
package com.ixbezo.washsystem.ui.base;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RCVSegmentBasicManage$$ARouter$$Autowired implements ISyringe
{
  private SerializationService serializationService;

  @Override
  public void inject(Object target)
  {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    RCVSegmentBasicManage substitute = (RCVSegmentBasicManage)target;
    substitute.defaultIndex = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.defaultIndex);
    // The null check on getExtras() guards the Bundle reads; without extras, both strings keep
    // their current values.
    substitute.selectedFactoryName = substitute.getIntent().getExtras() == null ? substitute.selectedFactoryName : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.selectedFactoryName);
    substitute.selectedFactoryId = substitute.getIntent().getExtras() == null ? substitute.selectedFactoryId : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.selectedFactoryId);
  }
}

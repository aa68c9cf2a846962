/*
 * Copies router arguments into the autowired fields of FRCVSegmentBasicManage. inject casts the
 * target and reads each field from the fragment's argument Bundle.
 */
package com.ixbezo.washsystem.ui.base.fragment;

import app.dialog.ActionHandler;

import app.crypto.CipherUtil;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * WARNING!!! 
 * 代码由插件自动生成.Please do not modify !!!
 */
public class FRCVSegmentBasicManage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    FRCVSegmentBasicManage substitute = (FRCVSegmentBasicManage)target;
    // Each read passes the field itself as the fallback, so the initializer values DEFAULT_INDEX
    // and empty strings remain when the arguments lack that key.
    substitute.defaultIndex = substitute.getArguments().getInt(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.defaultIndex);
    substitute.selectedFactoryName = substitute.getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.selectedFactoryName);
    substitute.selectedFactoryId = substitute.getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.selectedFactoryId);
  }
}

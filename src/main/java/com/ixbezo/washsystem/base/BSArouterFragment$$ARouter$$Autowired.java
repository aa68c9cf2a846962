/*
 * Copies the fragment's name and namePrePage from its argument Bundle, and a field keeps its
 * current value when its key is absent. ARouter runs this when RouteNavigator.inject is called in
 * BSArouterFragment.initViews.
 */
package com.ixbezo.washsystem.base;

import app.crypto.CipherUtil;

import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BSArouterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    BSArouterFragment substitute = (BSArouterFragment)target;
    // getArguments must not be null here, so the fragment has to be created with an arguments
    // Bundle.
    substitute.name = substitute.getArguments().getString(CipherUtil.decodeXorUtf8(
            new byte[]{2,29,13,68}), substitute.name);
    substitute.namePrePage = substitute.getArguments().getString(CipherUtil.decodeXorUtf8(
            new byte[]{13,8,9,66,8,24,3,63,45}), substitute.namePrePage);
  }
}

/*
 * ARouter injector that copies HomeTaskFragment's navigation arguments into the fragment's
 * autowired fields. Each string or int field is read from the argument bundle under a decoded key,
 * and keeps its current value when the key is absent. The list field instead goes through the
 * SerializationService provider, which parses a JSON string argument into a List of
 * DeptManagerWaitFinishItem using LeftDataTypeWrapper's type. The fragment reads these fields in
 * onPostCreateView, so injection has to happen before that.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HomeTaskFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    HomeTaskFragment substitute = (HomeTaskFragment)target;
    substitute.method = substitute.getArguments().getString((CipherUtil.decodeXorUtf8(new byte[]{})), substitute.method);
    if (null != serializationService) {
      // Without the provider the list field is left untouched and only an error is logged.
      substitute.leftDataIn = serializationService.parseObject(substitute.getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{})), new com.ixbezo.washsystem.ui.home.phone.fragment.boss.LeftDataTypeWrapper().getType());
    } else {
      Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
    substitute.selectedIndex = substitute.getArguments().getInt((CipherUtil.decodeXorUtf8(new byte[]{})), substitute.selectedIndex);
    substitute.twoListLayoutHorizontal = substitute.getArguments().getInt((CipherUtil.decodeXorUtf8(new byte[]{})), substitute.twoListLayoutHorizontal);
    substitute.leftListWeight = substitute.getArguments().getInt((CipherUtil.decodeXorUtf8(new byte[]{})), substitute.leftListWeight);
    substitute.rightListWeight = substitute.getArguments().getInt((CipherUtil.decodeXorUtf8(new byte[]{})), substitute.rightListWeight);
    substitute.lastPageName = substitute.getArguments().getString((CipherUtil.decodeXorUtf8(new byte[]{}))
          , substitute.lastPageName);

  }
}

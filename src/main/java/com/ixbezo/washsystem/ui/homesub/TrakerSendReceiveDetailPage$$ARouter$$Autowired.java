/*
 * Fills the routed fields of TrakerSendReceiveDetailPage from its launching intent. The day list
 * is parsed through ARouter's SerializationService as a List of DayViewItem, and an error is
 * logged when no such service is found. index and sendOrReceive fall back to their current field
 * values when the extras are absent.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import java.util.List;

public class TrakerSendReceiveDetailPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ActionHandler.findProvider(SerializationService.class);
    TrakerSendReceiveDetailPage substitute = (TrakerSendReceiveDetailPage)target;
    if (null != serializationService) {
      // The parsed type comes from DayItemListType, so the JSON extra must describe a list of
      // DayViewItem objects.
      substitute.datas = serializationService.parseObject(substitute.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})), new DayItemListType().getType());
    } else {
      Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
    // Passing the field's own value as the default keeps the field initialiser's value when the
    // extra is missing.
    substitute.index = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.index);
    substitute.sendOrReceive = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.sendOrReceive);
  }
}

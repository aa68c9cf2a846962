/*
 * Fills PhoneInitActivity's scannedQrContent from the launching intent's extras, using a string
 * stored under a decoded key. The field keeps its current value when there are no extras or no
 * such entry. It also looks up the serialization service provider.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PhoneInitActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ActionHandler.findProvider(SerializationService.class);
        PhoneInitActivity t = (PhoneInitActivity)target;t.scannedQrContent = t.getIntent().getExtras() == null ? t.scannedQrContent : t.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), t.scannedQrContent);
    }
}

/*
 * Copies the craftIn string extra from the launching intent into GetToDoNewSumPage. If the intent
 * has no extras, or no entry under that key, the field keeps its current value. Before injecting,
 * it looks up a SerializationService provider through ActionHandler.
 */
package com.ixbezo.washsystem.ui.home.phone.gettodo;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GetToDoNewSumPage$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ActionHandler.findProvider(SerializationService.class);
        GetToDoNewSumPage substitute = (GetToDoNewSumPage) target;
        // The two-argument Bundle.getString returns the given default when the key is absent.
        substitute.craftIn = substitute.getIntent().getExtras() == null ? substitute.craftIn : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.craftIn);
    }
}

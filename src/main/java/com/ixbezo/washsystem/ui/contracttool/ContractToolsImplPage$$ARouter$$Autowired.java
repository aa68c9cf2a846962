/*
 * Copies an int extra from ContractToolsImplPage's intent into its defaultIndex, keeping the
 * field's current value when the intent lacks that extra; it also looks up the
 * SerializationService provider.
 */
package com.ixbezo.washsystem.ui.contracttool;

import app.dialog.ActionHandler;

import app.crypto.CipherUtil;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ContractToolsImplPage$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ActionHandler.findProvider(SerializationService.class);
        ContractToolsImplPage substitute = (ContractToolsImplPage) target;
        substitute.defaultIndex = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.defaultIndex);
    }
}

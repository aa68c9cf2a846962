/*
 * Fills HomeSubBRARPage's @Autowired fields from the launching intent. The page's bindViews reads
 * these fields, so inject has to run before it. Three strings come from the extras bundle,
 * extraParams comes from a Serializable extra, and dtdetails is parsed from a JSON string extra
 * through the SerializationService provider.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.util.Log;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.ixbezo.washsystem.entity.drivertotal.DTRSBean;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeSubBRARPage$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The provider is looked up again on each inject call; when none is found, dtdetails keeps
        // its current value and an error is logged instead.
        serializationService = ActionHandler.findProvider(SerializationService.class);
        HomeSubBRARPage substitute = (HomeSubBRARPage) target;

        // getString with a default returns the field's current value when the key is absent, so a
        // preset value survives; a null bundle skips the lookup entirely.
        substitute.methods = substitute.getIntent().getExtras() == null ? substitute.methods : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}),substitute.methods);
        substitute.desc = substitute.getIntent().getExtras() == null ? substitute.desc : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}),substitute.desc);
        substitute.paramsString = substitute.getIntent().getExtras() == null ? substitute.paramsString : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}),substitute.paramsString);
        // Unchecked cast of the serializable extra; an absent extra sets extraParams to null.
        substitute.extraParams = (LinkedHashMap<String, Object>) substitute.getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

        if (null != serializationService) {
            substitute.dtdetails = (List<DTRSBean>) serializationService.parseObject(substitute.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})), new DtDetailsType().getType());
        } else {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }
}

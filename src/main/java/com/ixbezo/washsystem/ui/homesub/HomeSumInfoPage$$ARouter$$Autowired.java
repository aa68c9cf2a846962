/*
 * Fills a HomeSumInfoPage's fields from the extras of the Intent that started it. The
 * DeptManagerWaitFinishItem list arrives as a string and is parsed by the routing framework's
 * SerializationService. The int and string extras are read directly, and each one falls back to
 * the value the field already holds.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.util.Log;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.List;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.alibaba.android.arouter.facade.model.TypeWrapper;

public class HomeSumInfoPage$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ActionHandler.findProvider(SerializationService.class);
        HomeSumInfoPage substitute = (HomeSumInfoPage) target;

        // Without a serialization provider the list is not parsed and leftDataIn keeps its value;
        // only an error is logged.
        if (serializationService != null) {
            // The anonymous TypeWrapper subclass keeps the full generic type, so the parser builds
            // DeptManagerWaitFinishItem elements instead of untyped maps.
            substitute.leftDataIn = (List) serializationService.parseObject(substitute.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})), new TypeWrapper<List<DeptManagerWaitFinishItem>>() {}.getType());
        } else {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        }


        substitute.selectedIndex = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.selectedIndex);


        substitute.twoListLayoutHorizontal = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.twoListLayoutHorizontal);


        substitute.leftListWeight = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.leftListWeight);


        substitute.rightListWeight = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.rightListWeight);


        // getExtras can return null, so the Bundle is checked before the string is read;
        // getIntExtra above needs no such check because it returns its default.
        substitute.lastPageName = substitute.getIntent().getExtras() == null ? substitute.lastPageName : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.lastPageName);
    }
}

/*
 * Copies the picker's launch extras into its annotated public fields, one field at a time. Each
 * assignment falls back to the field's current value when the extra is absent. String fields read
 * through getExtras() only after a null check, while int and boolean fields use the Intent's typed
 * getters with the current value as default. The list field is the only one needing the
 * serialization provider: its JSON string extra is parsed with the wrapper's full generic type, so
 * the element type reaches the parser.
 */
package com.ixbezo.washsystem.ui.base.picker;

import app.dialog.ActionHandler;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.crypto.CipherUtil;

import java.util.List;

/**
 * StringIdTagPicker 的 ARouter 参数注入实现，从 Intent 中读取各 @Autowired 字段的值。
 */
public class StringIdTagPicker$$ARouter$$Autowired implements ISyringe {
    /**
     * Looked up again on every inject call; null when no provider is registered, which sends the
     * list field to the error branch.
     */
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looked up before any field is read, because the list branch below depends on it.
        serializationService = ActionHandler.findProvider(SerializationService.class);
        StringIdTagPicker substitute = (StringIdTagPicker)target;
        // getExtras() returns null for an Intent launched without extras, and calling getString on
        // it would throw, so the field keeps its current value in that case.
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.title);
        // getIntExtra handles missing extras itself and returns the field's current value; gridCol
        // stays 0 when absent, which the picker later turns into 3 columns.
        substitute.gridCol = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.gridCol);
        substitute.hint = substitute.getIntent().getExtras() == null ? substitute.hint : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.hint);
        // Boolean extras follow the same pattern: the current value, false for an untouched field,
        // is the default.
        substitute.notneedAutoAesHandle = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.notneedAutoAesHandle);
        substitute.itemHeight = substitute.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.itemHeight);
        substitute.queryWithParamName = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.queryWithParamName);
        substitute.queryWithParamId = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.queryWithParamId);
        substitute.notUseCacheRequest = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.notUseCacheRequest);
        substitute.autoSyncIdAndName = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.autoSyncIdAndName);
        substitute.multiChoose = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.multiChoose);
        substitute.cacheRequestUrl = substitute.getIntent().getExtras() == null ? substitute.cacheRequestUrl : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.cacheRequestUrl);
        substitute.showCheckBox = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.showCheckBox);
        substitute.sIds = substitute.getIntent().getExtras() == null ? substitute.sIds : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.sIds);

        // Unlike the other fields, sizes gets no current-value fallback inside this branch; it
        // takes whatever the provider returns for the string extra.
        if (null != serializationService) {
            // The raw List cast is needed because parseObject is handed a reflected type instead
            // of a class, so the compiler cannot infer List<StringIdTag>.
            substitute.sizes = (List) serializationService.parseObject(substitute.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})), new StringIdTagPicker$$ARouter$$Autowired$SizesTypeWrapper().getType());
        } else {
            // Without a provider, sizes keeps its previous value (null for a fresh activity) and
            // only a log entry is written; the picker's initData replaces null with an empty list.
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        // The remaining string fields use the same null-extras guard as title.
        substitute.addMethod = substitute.getIntent().getExtras() == null ? substitute.addMethod : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.addMethod);
        substitute.updateMethod = substitute.getIntent().getExtras() == null ? substitute.updateMethod : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.updateMethod);
        substitute.deleteMethod = substitute.getIntent().getExtras() == null ? substitute.deleteMethod : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.deleteMethod);
        substitute.paramNameForId = substitute.getIntent().getExtras() == null ? substitute.paramNameForId : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.paramNameForId);
        substitute.paramNameForName = substitute.getIntent().getExtras() == null ? substitute.paramNameForName : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.paramNameForName);
        substitute.valueForId = substitute.getIntent().getExtras() == null ? substitute.valueForId : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.valueForId);
        substitute.valueForName = substitute.getIntent().getExtras() == null ? substitute.valueForName : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.valueForName);
        substitute.enableCRUD = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.enableCRUD);
        substitute.showSearchBar = substitute.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.showSearchBar);
        substitute.hintSearchBar = substitute.getIntent().getExtras() == null ? substitute.hintSearchBar : substitute.getIntent().getExtras().getString(CipherUtil.decodeXorUtf8(new byte[]{}), substitute.hintSearchBar);
    }
}

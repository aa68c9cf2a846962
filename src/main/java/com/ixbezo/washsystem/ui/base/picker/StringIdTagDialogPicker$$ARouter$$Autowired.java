/*
 * Copies the picker's routing arguments from the fragment's argument Bundle into its @Autowired
 * fields when ARouter.inject is called on a StringIdTagDialogPicker. Each key is read with the
 * field's current value as the fallback, so a key missing from the Bundle leaves that field's
 * default in place. The sizes list is the one exception: it arrives as a JSON string and is parsed
 * into List<StringIdTag> through the SerializationService that ARouter provides. The fragment must
 * already have an argument Bundle, because every read goes through getArguments().
 */
package com.ixbezo.washsystem.ui.base.picker;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.List;

public class StringIdTagDialogPicker$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up again on each inject call, and it stays null when no SerializationService is
   * registered with ARouter.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The target is cast to the picker, so it must be a StringIdTagDialogPicker; any other type
    // throws ClassCastException here.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StringIdTagDialogPicker substitute = (StringIdTagDialogPicker)target;
    // Bundle.getString(key, default) returns the default when the key is absent, so the field's
    // current value survives. For example, a title set before injection is kept if "title" was not
    // passed.
    substitute.title = substitute.getArguments().getString("title", substitute.title);
    substitute.gridCol = substitute.getArguments().getInt("gridCol", substitute.gridCol);
    substitute.requestCode = substitute.getArguments().getInt("requestCode", substitute.requestCode);
    substitute.hint = substitute.getArguments().getString("hint", substitute.hint);
    substitute.notneedAutoAesHandle = substitute.getArguments().getBoolean("notneedAutoAesHandle", substitute.notneedAutoAesHandle);
    substitute.queryWithParamName = substitute.getArguments().getBoolean("queryWithParamName", substitute.queryWithParamName);
    substitute.queryWithParamId = substitute.getArguments().getBoolean("queryWithParamId", substitute.queryWithParamId);
    substitute.notUseCacheRequest = substitute.getArguments().getBoolean("notUseCacheRequest", substitute.notUseCacheRequest);
    substitute.autoSyncIdAndName = substitute.getArguments().getBoolean("autoSyncIdAndName", substitute.autoSyncIdAndName);
    substitute.multiChoose = substitute.getArguments().getBoolean("multiChoose", substitute.multiChoose);
    substitute.cacheRequestUrl = substitute.getArguments().getString("cacheRequestUrl", substitute.cacheRequestUrl);
    substitute.showCheckBox = substitute.getArguments().getBoolean("showCheckBox", substitute.showCheckBox);
    substitute.sIds = substitute.getArguments().getString("sIds", substitute.sIds);
    // Without a serialization service, sizes is never assigned here and keeps its prior value,
    // which may be null; onCreateView replaces a null list with an empty one.
    if (null != serializationService) {
      // The argument is read without a fallback and converted to a typed list through the
      // TypeWrapper's generic type.
      substitute.sizes = serializationService.parseObject(substitute.getArguments().getString("sizes"), new TypeWrapper<List<StringIdTag>>(){}.getType());
    }
    substitute.addMethod = substitute.getArguments().getString("addMethod", substitute.addMethod);
    substitute.updateMethod = substitute.getArguments().getString("updateMethod", substitute.updateMethod);
    substitute.deleteMethod = substitute.getArguments().getString("deleteMethod", substitute.deleteMethod);
    substitute.paramNameForId = substitute.getArguments().getString("paramNameForId", substitute.paramNameForId);
    substitute.paramNameForName = substitute.getArguments().getString("paramNameForName", substitute.paramNameForName);
    substitute.valueForId = substitute.getArguments().getString("valueForId", substitute.valueForId);
    substitute.valueForName = substitute.getArguments().getString("valueForName", substitute.valueForName);
    substitute.enableCRUD = substitute.getArguments().getBoolean("enableCRUD", substitute.enableCRUD);
    substitute.showSearchBar = substitute.getArguments().getBoolean("showSearchBar", substitute.showSearchBar);
    substitute.hintSearchBar = substitute.getArguments().getString("hintSearchBar", substitute.hintSearchBar);
  }
}

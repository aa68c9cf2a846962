package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.TodoCraftListItem;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;

/**
 * 列表项的点击监听器
 */
public final class CraftQueryItemClickListener implements View.OnClickListener {
    public final CraftListQuery outer;
    public final TodoCraftListItem item;

    public CraftQueryItemClickListener(CraftListQuery outer, TodoCraftListItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int gainedRaw = CraftListQuery.NO_FLAG;
        // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
        // parse into it.
        this.outer.requestList(true, new TypeToken<NewBaseSimpleListResult<SearchEmployeeEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new CraftListQueryCallback(this.outer, this.item), true, null);
    }
}

package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.TodoCraftListItem;

/**
 * 列表项的点击监听器
 */
public final class CraftQueryItemClickListener implements View.OnClickListener {
    public final CraftListQuery.QueryHolder outer;
    public final TodoCraftListItem item;

    public CraftQueryItemClickListener(CraftListQuery.QueryHolder outer, TodoCraftListItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int gainedRaw = CraftListQuery.NO_FLAG;
        this.outer.query.requestList(true, new CraftListQuery$10().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new CraftListQueryCallback(this.outer.query, this.item), true, null);
    }
}

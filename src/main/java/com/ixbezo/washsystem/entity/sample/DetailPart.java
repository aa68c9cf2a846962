package com.ixbezo.washsystem.entity.sample;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One row of a multi-type list: its view type and the data it shows. */
public class DetailPart implements MultiItemEntity {
    public final int itemType;
    public final Object data;

    public DetailPart(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

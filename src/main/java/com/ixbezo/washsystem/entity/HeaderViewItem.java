package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import consumer.DataConsumer;

public class HeaderViewItem extends BaseSeletable implements MultiItemEntity {
    public DataConsumer map;

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String getString() {
        return null;
    }
}

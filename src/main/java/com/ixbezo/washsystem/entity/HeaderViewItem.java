/*
 * List header row that carries a TablizedArrayMap and always reports item type 3 to the multi-type
 * adapter.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.quatatia.datastructure.TablizedArrayMap;

public class HeaderViewItem extends BaseSeletable implements MultiItemEntity {
    public TablizedArrayMap map;

    /**
     * Fixed at 3, so the adapter must map type 3 to the header layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String getString() {
        return null;
    }
}

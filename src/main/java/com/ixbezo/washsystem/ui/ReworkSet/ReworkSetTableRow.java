/*
 * Supplies the rework set table's header to the multi-item list as a Tablizable. Each of the first
 * three columns joins two of the fragment's string resources around a decoded piece of text. The
 * fourth column is null, and the item type is 0.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

// header row holding the column titles of the rework set table
public final class ReworkSetTableRow implements Tablizable {

    /**
     * The loader gives access to the fragment, which resolves the string resources each time a
     * column is read.
     */
    public final ReworkSetLoadCallback loader;

    public ReworkSetTableRow(ReworkSetLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public final String getColumn1() {
        ReworkSetLoadCallback loader = this.loader;
        return loader.owner.fragment.getString(2131952009) + CipherUtil.decodeXorUtf8(new byte[]{}) + loader.owner.fragment.getString(2131952433);
    }

    @Override
    public final String getColumn2() {
        ReworkSetLoadCallback loader = this.loader;
        return loader.owner.fragment.getString(2131952989) + CipherUtil.decodeXorUtf8(new byte[]{}) + loader.owner.fragment.getString(2131952917);
    }

    @Override
    public final String getColumn3() {
        ReworkSetLoadCallback loader = this.loader;
        return loader.owner.fragment.getString(2131952995) + CipherUtil.decodeXorUtf8(new byte[]{}) + loader.owner.fragment.getString(2131952146);
    }

    @Override
    public final String getColumn4() {
        return null;
    }

    @Override
    public final int getItemType() {
        // This header row reports item type 0 to the multi-item list.
        return 0;
    }
}

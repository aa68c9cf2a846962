/*
 * Supplies the column titles for the header row of the rework task list and reads localized
 * strings through the owning load callback. Each of the first three columns joins two titles with
 * a decoded constant, the fourth column is null, and the item type is 0.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class ReworkQueryHeaderItem implements Tablizable {

    /**
     * Reached as owner.fragment.fragment to call getString, so that fragment must still be
     * attached when the columns are read, or Android throws.
     */
    public final ReworkQueryListLoadCallback owner;

    public ReworkQueryHeaderItem(ReworkQueryListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final String getColumn1() {
        return owner.fragment.fragment.getString(R.string.production_TaskNo) + CipherUtil.decodeXorUtf8(new byte[]{}) + owner.fragment.fragment.getString(R.string.productionpic_ProductName);
    }

    @Override
    public final String getColumn2() {
        return owner.fragment.fragment.getString(R.string.production_ColorNo) + CipherUtil.decodeXorUtf8(new byte[]{}) + owner.fragment.fragment.getString(R.string.production_SizeNo);
    }

    @Override
    public final String getColumn3() {
        return owner.fragment.fragment.getString(R.string.production_Qty) + CipherUtil.decodeXorUtf8(new byte[]{}) + owner.fragment.fragment.getString(R.string.other_DocNo);
    }

    @Override
    public final String getColumn4() {
        // Returning null leaves the fourth header column without a title.
        return null;
    }

    @Override
    public final int getItemType() {
        return 0;
    }
}

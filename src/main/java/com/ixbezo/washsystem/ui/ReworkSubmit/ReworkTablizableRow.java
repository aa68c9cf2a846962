/*
 * Supplies the header row of a rework table as a Tablizable. Each of the first three columns joins
 * two string resources with a decoded separator, reading the strings from the owner fragment
 * reached through the source callback. The fourth column is null and the item type is 0.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class ReworkTablizableRow implements Tablizable {
    public final ReworkSubmitLoadCallback source;

    public ReworkTablizableRow(ReworkSubmitLoadCallback source) {
        this.source = source;
    }

    @Override
    public final String getColumn1() {
        return source.owner.fragment.getString(R.string.GCGoods) + CipherUtil.decodeXorUtf8(new byte[]{}) + source.owner.fragment.getString(R.string.salemodelno);
    }

    @Override
    public final String getColumn2() {
        return source.owner.fragment.getString(R.string.FRPN) + CipherUtil.decodeXorUtf8(new byte[]{}) + source.owner.fragment.getString(R.string.PPIDN);
    }

    @Override
    public final String getColumn3() {
        return source.owner.fragment.getString(R.string.reworkTime) + CipherUtil.decodeXorUtf8(new byte[]{}) + source.owner.fragment.getString(R.string.remark2);
    }

    @Override
    public final String getColumn4() {
        return null;
    }

    @Override
    public final int getItemType() {
        return 0;
    }
}

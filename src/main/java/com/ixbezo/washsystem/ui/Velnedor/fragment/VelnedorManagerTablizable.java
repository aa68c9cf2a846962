/*
 * Adapts the manager fragment's current filter to the Tablizable row interface. Column 1 is built
 * on each call from the selected order name and the start and end date texts, joined by separator
 * strings. The other three columns are empty, and the item type is 0.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class VelnedorManagerTablizable implements Tablizable {
    public final VelnedorManagerFragment source;

    public VelnedorManagerTablizable(VelnedorManagerFragment source) {
        this.source = source;
    }

    @Override
    public final int getItemType() {
        return 0;
    }

    @Override
    public final String getColumn1() {
        // A new builder on each call means column 1 always shows the fragment's current order and
        // dates, not values captured at construction.
        StringBuilder sb = new StringBuilder();
        VelnedorManagerFragment src = this.source;
        String orderName = src.selectedOrderName;

        sb = sb.append(orderName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}));

        // The dates are read straight from the TextViews, so whatever text they show, even none,
        // goes into the column.
        String startDate = src.tvStartDate.getText().toString();
        sb.append(startDate)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}));

        String endDate = src.tvEndDate.getText().toString();
        sb.append(endDate);

        return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{83}, sb);
    }

    @Override
    public final String getColumn2() {
        return "";
    }

    @Override
    public final String getColumn3() {
        return "";
    }

    @Override
    public final String getColumn4() {
        return "";
    }
}

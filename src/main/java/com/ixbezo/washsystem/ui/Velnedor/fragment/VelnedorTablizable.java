/*
 * Supplies a one-column row that describes the current filter: the selected name followed by the
 * start and end dates read from the fragment's date fields. The other columns are blank and the
 * item type is 0.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class VelnedorTablizable implements Tablizable {
    public final VelnedorOperatorFragment holder;

    public VelnedorTablizable(VelnedorOperatorFragment holder) {
        this.holder = holder;
    }

    @Override
    public final String getColumn1() {
        StringBuilder builder = new StringBuilder();
        VelnedorOperatorFragment holder = this.holder;
        // The fields are read at call time, so the text follows whatever the user has picked since
        // this object was made.
        StringBuilder text = builder.append(holder.selectedName).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(holder.tvStartDate.getText().toString()).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(holder.tvEndDate.getText().toString());
        return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{83}, text);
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

    @Override
    public final int getItemType() {
        return 0;
    }
}

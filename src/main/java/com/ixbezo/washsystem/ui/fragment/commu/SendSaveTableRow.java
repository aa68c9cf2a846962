/*
 * Supplies the header row of a four-column table on the send save page: each of the first three
 * columns joins two localized labels with a separator, the fourth is a single fixed text, and the
 * row reports item type 3.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public final class SendSaveTableRow implements Tablizable {
    public final SendSavePage page;

    public SendSaveTableRow(SendSavePage page) {
        this.page = page;
    }

    @Override
    public final String getColumn1() {
        return page.getString(R.string.driver) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.remark_additional);
    }

    @Override
    public final String getColumn2() {
        // This column's first label is looked up by a numeric resource id instead of an R
        // constant.
        return page.getString(2131952009) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.remark_unit_price);
    }

    @Override
    public final String getColumn3() {
        return page.getString(R.string.remark_weight) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.process_send);
    }

    @Override
    public final String getColumn4() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final int getItemType() {
        return 3;
    }
}

/*
 * Describes one named line in a monthly amount list, exposed both as a Tablizable row of item type
 * 0 and as a Percentize value. Column 1 pairs cName with rat and column 2 pairs qty with tQty,
 * each putting an empty string in place of an empty second value; columns 3 and 4 are null.
 * getPercent returns the stored percent as is, with no range check, and getString gives cName and
 * qty.
 */
package com.ixbezo.washsystem.entity.ProcessMonthly;

import com.ixbezo.washsystem.ui.receiveview.listener.Percentize;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class ProcessMonthlyAmtItem extends BaseSeletable implements Percentize, Tablizable {

    public String rat;
    public String cName;
    public String qty;
    public String tQty;
    public int percent;
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getColumn1() {
        return cName + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(rat) ? "" : rat);
    }

    @Override
    public String getColumn2() {
        return qty + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(tQty) ? "" : tQty);
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getPercent() {
        return percent;
    }

    @Override
    public String getString() {
        return cName + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
    }
}

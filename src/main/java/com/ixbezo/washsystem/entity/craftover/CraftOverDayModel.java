/*
 * Per-day row of a craft completion report, selectable and shown as a table row of item type 3.
 * index fills column 1. Column 2 joins dan and value and adds amt only when it is non-zero. Column
 * 3 repeats value through ViewHelper, and details carries CraftOverDetailsBean entries.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.util2.StringUtils;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.List;

public class CraftOverDayModel extends BaseSeletable implements Tablizable {
    public double amt;
    public int dan;
    public int value;
    public String index;
    public List<CraftOverDetailsBean> details;

    @Override
    public String getString() {
        return "";
    }

    @Override
    public String getColumn1() {
        return index;
    }

    @Override
    public String getColumn2() {
        // amt == 0 is an exact double comparison, so 0.0 hides the amount while 0.001 still shows
        // it, formatted by StringUtils.formatDecimal.
        return dan + CipherUtil.decodeXorUtf8(new byte[]{}) + value + (amt == 0? "": CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatDecimal(amt));
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", value)
                ;
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

/*
 * One dated entry that carries a total quantity, an amount string and its NewHomePickBasicItem
 * rows, with helpers that add unit text to both.
 */
package com.ixbezo.washsystem.entity.newhome;

import config.constants.StringConstants;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class NewHomePickBasic extends BaseSeletable {
    @Override
    public String getString() {
        return null;
    }

    public String date;
    public String amt;
    public int    qty;
    public ArrayList<NewHomePickBasicItem> list;

    public String getQtyString() {
        return qty + StringConstants.primaryText;
    }

    /**
     * A null or empty amt returns an empty string, so the unit text in
     * StringConstants.secondaryText is never shown without a number.
     */
    public String getAmtString() {
        if(TextUtils.isEmpty(amt))
            return "";
        else
            return amt+StringConstants.secondaryText;
    }
}

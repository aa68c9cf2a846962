/*
 * One named row under a NewHomePickBasic entry. The quantity always gets primaryText appended, and
 * the amount gets secondaryText only when it is not empty.
 */
package com.ixbezo.washsystem.entity.newhome;

import config.constants.StringConstants;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class NewHomePickBasicItem extends BaseSeletable {
    @Override
    public String getString() {
        return null;
    }

    public String name;
    public String amt;
    public int    qty;

    public String getQtyString() {
        return qty + StringConstants.primaryText;
    }

    public String getAmtString() {
        if(TextUtils.isEmpty(amt))
            return "";
        else
            return amt+StringConstants.secondaryText;
    }
}

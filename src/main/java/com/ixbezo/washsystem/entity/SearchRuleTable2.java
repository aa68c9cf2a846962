/*
 * Holds one rule row (a name, a GUID, a quantity and three usage amounts) read from JSON by Gson,
 * and turns it into display text, submit text and a clickable flag for a selectable list.
 * getString and getSumbitString read the same usage fields in opposite orders, and clone gives a
 * field-by-field copy.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.quatatia.ItemClickable;

import model.BaseSelectableItem;

import com.google.gson.annotations.SerializedName;

public class SearchRuleTable2 extends BaseSelectableItem implements ItemClickable, Cloneable {
    /**
     * Starts from a decoded constant; isItemClickable compares keyId with a value decoded from the
     * same byte array.
     */
    public String keyId = CipherUtil.decodeXorUtf8(new byte[]{});
    public String outDate;
    public String rawName;
    public String rawGuid;
    /**
     * Gson fills codeQty from a key named codeQty, tq or quantity.
     */
    @SerializedName(value = "codeQty", alternate = {"tq", "quantity"})
    public double codeQty;
    public double largeUsage;
    public double mediumUsage;
    public double smallUsage;
    @SerializedName(value = "classId", alternate = {"ClassID"})
    public String classId;
    public String className;
    public String taskNo;

    @Override
    public String getString() {
        // When all three usages are zero, only rawName is shown.
        if (this.largeUsage == 0 && this.mediumUsage == 0 && this.smallUsage == 0) {
            return this.rawName;
        }

        // Otherwise a decoded separator follows the name, and the usages are joined small, medium,
        // large, the reverse of getSumbitString's order.
        return this.rawName + CipherUtil.decodeXorUtf8(new byte[]{})
                + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), this.smallUsage, this.mediumUsage, this.largeUsage);
    }

    public String getSumbitString() {
        return StringUtils.joinWithPlaceholders(CipherUtil.decodeXorUtf8(new byte[]{}), this.keyId, this.rawGuid, this.rawName, this.largeUsage, this.mediumUsage, this.smallUsage);
    }

    @Override
    public boolean isItemClickable() {
        return TextUtils.isEmpty(keyId) || TextUtils.equals(keyId, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public SearchRuleTable2 clone() {
        SearchRuleTable2 another = null;
        try {
            // super.clone copies each field shallowly; if it throws, the stack trace is printed
            // and null is returned.
            another = (SearchRuleTable2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return another;
    }
}

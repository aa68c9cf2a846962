/*
 * Holds a rule row like SearchRuleTable2, but with an int quantity, extra Gson key aliases and a
 * factory for rows entered by name only. newCreate builds an entry with an empty GUID and borrows
 * the class id and name from a template, so allowChangeClass reports true for it. Display text,
 * clickability and clone follow the same rules as in SearchRuleTable2.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;

import com.quatatia.ItemClickable;

import com.google.gson.annotations.SerializedName;

public class SearchRuleTable2WithBSB extends BaseSeletable implements ItemClickable, Cloneable {
    public String keyId = CipherUtil.decodeXorUtf8(new byte[]{});
    public String outDate;
    /**
     * Also accepts the goodName key.
     */
    @SerializedName(value = "rawName", alternate = "goodName")
    public String rawName;
    /**
     * Also accepts the goodGuid key.
     */
    @SerializedName(value = "rawGuid", alternate = "goodGuid")
    public String rawGuid;
    @SerializedName(value = "codeQty", alternate = "tq")
    public int codeQty;
    public double largeUsage;
    public double mediumUsage;
    public double smallUsage;
    @SerializedName(value = "classId", alternate = "ClassID")
    public String classId;
    public String className;
    public String taskNo;

    /**
     * Without a template, classId and className stay empty strings rather than null; with a
     * template, they are copied as they are, even when they are null there.
     */
    public static SearchRuleTable2WithBSB newCreate(String rawName, SearchRuleTable2WithBSB templateForClassIdAndName) {
        SearchRuleTable2WithBSB searchRuleTable2WithBSB = new SearchRuleTable2WithBSB();
        searchRuleTable2WithBSB.rawGuid = "";
        searchRuleTable2WithBSB.rawName = rawName;
        searchRuleTable2WithBSB.classId = "";
        searchRuleTable2WithBSB.className = "";
        if (templateForClassIdAndName != null) {
            searchRuleTable2WithBSB.classId = templateForClassIdAndName.classId;
            searchRuleTable2WithBSB.className = templateForClassIdAndName.className;
        }
        return searchRuleTable2WithBSB;
    }

    public boolean allowChangeClass() {
        // True for any row whose rawGuid is null or empty, which includes every row made by
        // newCreate.
        return TextUtils.isEmpty(rawGuid);
    }

    @Override
    public String getString() {
        // All three usages at zero means only the name is shown.
        if (this.largeUsage == 0 && this.mediumUsage == 0 && this.smallUsage == 0) {
            return this.rawName;
        }

        // Otherwise the usages are joined in small, medium, large order after a decoded separator.
        return this.rawName + CipherUtil.decodeXorUtf8(new byte[]{})
                + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), this.smallUsage, this.mediumUsage, this.largeUsage);
    }

    @Override
    public boolean isItemClickable() {
        // Clickable when keyId is null, empty, or equal to the value decoded from the same byte
        // array as its initial value.
        return TextUtils.isEmpty(keyId) || TextUtils.equals(keyId, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @NonNull
    @Override
    public String toString() {
        // Unlike getString, never adds the usage amounts.
        return rawName;
    }

    @Override
    public SearchRuleTable2WithBSB clone() {
        SearchRuleTable2WithBSB another = null;
        try {
            // Shallow field copy; if super.clone throws, the trace is printed and null is
            // returned.
            another = (SearchRuleTable2WithBSB) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return another;
    }
}

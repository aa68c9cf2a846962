/*
 * Rule row with per-size quantities that builds its own submit string and can be cloned.
 * getSumbitString builds the submit line, and isAllZero tells whether all three size quantities
 * are zero.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import model.BaseSelectableItem;

@SuppressWarnings("unused")
public class SearchRuleTable1 extends BaseSelectableItem implements Cloneable {

    public String userId;

    public String userName;

    public String clientNo;

    public String clientName;


    public String taskNo;


    public String styleName;


    public int smallQty;


    public int mediumQty;


    public int largeQty;

    public String processRemarks;

    /**
     * Returns null as the list-item text, so display code must not rely on it.
     */
    @Override
    public String getString() {
        return null;
    }

    /**
     * Values follow a different order from the fields: userId, userName, taskNo, clientName,
     * styleName, clientNo, processRemarks, then largeQty, mediumQty, smallQty. All of them go with
     * a decoded separator to StringUtils.joinWithPlaceholders.
     */
    public String getSumbitString() {
        return StringUtils.joinWithPlaceholders(CipherUtil.decodeXorUtf8(new byte[]{}), userId, userName, taskNo, clientName, styleName, clientNo, processRemarks, largeQty, mediumQty, smallQty);
    }


    public boolean isAllZero() {
        return largeQty == 0 && mediumQty == 0 && smallQty == 0;
    }

    @Override
    public SearchRuleTable1 clone() {
        try {
            // 调用父类的clone方法
            return (SearchRuleTable1) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}

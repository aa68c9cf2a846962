/*
 * Gives a style, craft and total-quantity group a display string made of those three values joined
 * by StringUtils.joinTrimmed in that order.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class SelfJijianGroupItem extends BaseEntity {
    public String StyleName;
    public String CraftCodeName;
    public int allQuantity;

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(StyleName,CraftCodeName,allQuantity);
    }
}

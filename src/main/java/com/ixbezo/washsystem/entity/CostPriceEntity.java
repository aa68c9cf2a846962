/*
 * External cost price line for a craft; its display text joins the craft code name and price
 * through StringUtils.joinTrimmed.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class CostPriceEntity extends BaseSeletable {
    public String CraftCode;
    public String CraftCodeName;
    public String RawName;
    public double price;
    public String taskNo;

    @Override
    public String getString()
    {
        return StringUtils.joinTrimmed(CraftCodeName, price);
    }
}

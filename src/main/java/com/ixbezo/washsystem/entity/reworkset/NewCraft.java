/*
 * A selectable craft with an id, a name and a unit price; it displays as its craftName, and as a
 * QuantityTarget it stores the quantity text it receives as unitPrice.
 */
package com.ixbezo.washsystem.entity.reworkset;

import quantity.QuantityTarget;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class NewCraft extends BaseSeletable implements QuantityTarget {
    public static int classIndex = 0;

    public int sn = 0;
    public int craftID;
    public String craftName;
    public double unitPrice;

    @Override
    public String getString() {
        return craftName;
    }

    @Override
    public void setQuantity(String qty) {
        // Double.parseDouble throws on null or non-numeric text, so only numeric strings can be
        // passed here.
        unitPrice = Double.parseDouble(qty);
    }
}

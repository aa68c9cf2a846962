/*
 * Deprecated group total: count, quantity, craft name and end quantity.
 */
package com.ixbezo.washsystem.entity;

@Deprecated
public class CompleteGroupItem extends BaseEntity {
    public int dan;
    public int Quantity;
    public String CraftCodeName;
    public int endQuantity;
}

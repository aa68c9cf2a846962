/*
 * Price of one process within a task, with a tempPrice field kept beside the stored Price.
 */
package com.ixbezo.washsystem.entity;

public class PriceInfoItem extends BaseEntity {
    public String CraftCode;
    public String CraftName;
    public String CraftCodeName;
    public double Price;
    public int CraftID;
    public String TaskNo;
    public double tempPrice;
}

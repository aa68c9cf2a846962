/*
 * Holds tDate, taskNo, rNo, qty and eName; its display text is null.
 */
package com.ixbezo.washsystem.entity;

public class ReworkRsEntity extends BaseSeletable{
    public String tDate;
    public String taskNo;
    public String rNo;
    public int qty;
    public String eName;

    @Override
    public String getString() {
        return null;
    }
}

/*
 * Selectable craft row with ids, a serial number and a unit price; getString shows craftName.
 */
package com.ixbezo.washsystem.entity;

public class TaskCraftInfoBean extends BaseSeletable {

    public int craftID;
    public String craftName;
    public int ID;
    public int sn;
    public double unitPrice;
    public int ColorFlag;

    @Override
    public String getString() {
        return craftName;
    }

}

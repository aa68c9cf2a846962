/*
 * A flat set of fields for creating a rework entry: task, client, style, craft, employee and user
 * identifiers, along with the reason, quantity, pictures and time. It has no logic, and getString
 * returns null, so it has no display text of its own.
 */
package com.ixbezo.washsystem.entity.reworkset;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ReworkSetAddModel extends BaseSeletable {
    public String reReason;
    public int craftID;
    public String craftName;
    public String ClientGuid;
    public String StyleGuid;
    public String ClientName;
    public String ClientNo;
    public String TaskNo;
    public String styleName;
    public int quantity;
    public String Pics;
    public String addTime;
    public int checkCraft;
    public int reID;
    public int employeeID;
    public String employeeName;
    public String userName;
    public String userGuid;

    @Override
    public String getString() {
        return null;
    }
}

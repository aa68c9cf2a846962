/*
 * A plain data row for a client-number rework search, holding ids, task, craft, employee, end
 * quantity, start time and client fields; getString returns null.
 */
package com.ixbezo.washsystem.entity.reworksubmit;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ReworkSubmitSearchByClientNoModel extends BaseSeletable {

    public int ID;
    public int reID;
    public String taskNo;
    public String craftName;
    public String employeeName;
    public int endQuantity;
    public String startTime;
    public String clientName;
    public String clientNo;

    @Override
    public String getString() {
        return null;
    }
}

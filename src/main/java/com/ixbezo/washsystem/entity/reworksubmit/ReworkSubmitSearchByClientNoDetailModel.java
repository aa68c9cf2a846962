/*
 * A plain data row for a client-number search detail, holding client, task, quantity and employee
 * fields; it has no behaviour and a null getString.
 */
package com.ixbezo.washsystem.entity.reworksubmit;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ReworkSubmitSearchByClientNoDetailModel extends BaseSeletable {

    public String ClientName;
    public String TaskNo;
    public int Quantity;
    public String EmployeeName;
    public String ClientNo;


    @Override
    public String getString() {
        return null;
    }
}

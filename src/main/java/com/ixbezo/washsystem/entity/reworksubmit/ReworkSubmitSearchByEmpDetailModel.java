/*
 * A plain data row for an employee search detail, holding cName, task, quantity, start time and
 * client fields; it has no behaviour and a null getString.
 */
package com.ixbezo.washsystem.entity.reworksubmit;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ReworkSubmitSearchByEmpDetailModel extends BaseSeletable {

    public String cName;
    public String taskNo;
    public int Quantity;
    public String startTime;
    public String clientName;
    public String clientNo;

    @Override
    public String getString() {
        return null;
    }
}

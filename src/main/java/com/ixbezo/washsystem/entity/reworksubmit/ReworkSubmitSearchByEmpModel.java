/*
 * A plain data row for an employee search, holding craftID, cName, eGuid, eName and qty; getString
 * returns null.
 */
package com.ixbezo.washsystem.entity.reworksubmit;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class ReworkSubmitSearchByEmpModel extends BaseSeletable {

    public int craftID;
    public String cName;
    public String eGuid;
    public String eName;
    public int qty;

    @Override
    public String getString() {
        return null;
    }
}

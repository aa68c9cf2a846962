/*
 * Holds one tally query row (employee, quantity, task, client and time) and shows it as a
 * three-column table row through Tablizable. Each column joins two fields with a value decoded by
 * CipherUtil between them. getString and getColumn4 return null, and item type 2 marks this row
 * kind.
 */
package com.ixbezo.washsystem.entity.TallyQuery;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class TallyQueryModel extends BaseSeletable implements Tablizable {
    public int employeeID;
    public String employeeName;
    public int quantity;
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String addTime;

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String getColumn1() {
        // Any null field shows up as the text null, because string concatenation converts it.
        return taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + clientName;
    }

    @Override
    public String getColumn2() {
        return clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + addTime;
    }

    @Override
    public String getColumn3() {
        return employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}

/*
 * Holds one piece-search group row for a task, process and employee, shows it as table columns,
 * and can turn into an AverageEntity. Columns 1 and 2 each join a pair of fields with a decoded
 * separator, and the last two columns are null.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class PieceSearchStyleGroupEntity extends BaseSeletable implements Tablizable {
    public String taskNo;
    public String styleName;
    public int endQuantity;
    public String craftCodeName;
    public String clientName;
    public String startTime;
    public String clientNo;
    public double price;
    public String employeeName;
    public int ID;
    public int delFlag;
    public int pieceFlag;

    /**
     * Only a value of exactly 1 counts as set; 0, 2 or any other number gives false. pieceFlag
     * below follows the same rule.
     */
    public boolean delFlag() {
        return delFlag == 1;
    }

    public boolean pieceFlag() {
        return pieceFlag == 1;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        // A null taskNo or clientName is written as the text null, because of string
        // concatenation.
        return taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + clientName;
    }

    @Override
    public String getColumn2() {
        return clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + craftCodeName;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    /**
     * Copies the shared fields into a new AverageEntity. endQuantity fills both Quantity and
     * EndQuantity, since this row keeps no separate start quantity.
     */
    public AverageEntity toAverageEntity(){
        AverageEntity entity = new AverageEntity();
        entity.ID = this.ID;
        entity.TaskNo = this.taskNo;
        entity.EmployeeName = this.employeeName;
        entity.CraftCodeName = this.craftCodeName;
        entity.ClientName = this.clientName;
        entity.ClientNo = this.clientNo;
        entity.Quantity = this.endQuantity;
        entity.StyleName = this.styleName;
        entity.StartTime = this.startTime;
        entity.EndQuantity = this.endQuantity;
        entity.price = this.price;
        return entity;
    }
}

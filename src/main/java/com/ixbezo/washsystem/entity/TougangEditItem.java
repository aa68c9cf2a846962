/*
 * One editable craft row of a task, with its price. equals and hashCode use the same seven fields
 * and leave out colorFlag and EmployeeID, so two rows that differ only in those compare equal.
 * clone gives a shallow copy.
 */
package com.ixbezo.washsystem.entity;

import java.util.Objects;

public class TougangEditItem extends BaseEntity implements Cloneable{
    public int ID;

    public String TaskNo;//任务号
    public int CraftID;//工艺id
    public String CraftName;//工艺名称
    public String CraftCode;//班组
    public String CraftCodeName;
    public double Price;//价格

    public int colorFlag;
    public int EmployeeID;

    /** True when the row belongs to the signed-in employee; other rows are read-only. */
    public boolean isSelf() {
        // With no signed-in user the row counts as someone else's, so isSelf returns false.
        UserEntity user = app.util3.UserSession.getCurrentUser();
        return user != null && user.employeeID == EmployeeID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if(obj == null ||getClass() != obj.getClass()) return false;
        TougangEditItem item = (TougangEditItem) obj;

        if(this.ID != item.ID) return false;
        if(this.CraftID != item.CraftID) return false;
        // Double.compare treats two NaN prices as equal and 0.0 and -0.0 as different, which
        // matches the doubleToLongBits hash below.
        if(Double.compare(item.Price,this.Price) != 0 )return false;
        if(!Objects.equals(this.TaskNo, item.TaskNo)) return false;
        if(!Objects.equals(this.CraftName, item.CraftName)) return false;
        if(!Objects.equals(this.CraftCode, item.CraftCode)) return false;
        if(!Objects.equals(this.CraftCodeName, item.CraftCodeName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = ID;
        result = 31 * result + Objects.hashCode(TaskNo);
        result = 31 * result + CraftID;
        result = 31 * result + Objects.hashCode(CraftName);
        result = 31 * result + Objects.hashCode(CraftCode);
        result = 31 * result + Objects.hashCode(CraftCodeName);
        long temp;
        temp = Double.doubleToLongBits(Price);
        // Folds the 64 price bits into an int by XOR-ing the high half with the low half, the same
        // way Double.hashCode does.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public TougangEditItem clone() {
        try {
            // Makes a field-by-field copy; the fields declared here are primitives or Strings. On
            // CloneNotSupportedException it prints the trace and returns null.
            return (TougangEditItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}

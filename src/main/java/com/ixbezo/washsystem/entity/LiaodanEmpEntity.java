/*
 * Employee entry that is picked in spinners, given a quantity, copied with clone and turned into a
 * SearchEmployeeEntity. Its display text is eName.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.listener.Quantilize;

import java.util.ArrayList;

import spinner.NiceSpinnerItem;

public class LiaodanEmpEntity extends BaseSeletable implements NiceSpinnerItem, Cloneable, Quantilize {
    public int eId;
    public String eName;
    public String userId;
    public int quantity = 0;

    /**
     * Nested entries of the same type; clone does not copy this list.
     */
    public ArrayList<LiaodanEmpEntity> list;

    @Override
    public String getString() {
        return eName;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Maps eName to employeeName and turns eId into employeeID text, for example 42 becomes "42";
     * userId and quantity are not carried over.
     */
    public SearchEmployeeEntity toSearchEmployeeEntity() {
        SearchEmployeeEntity e = new SearchEmployeeEntity();
        e.employeeName = eName;
        e.employeeID = "" + eId;
        return e;
    }

    /**
     * Prints the stack trace and returns null if super.clone throws CloneNotSupportedException.
     */
    @Override
    public LiaodanEmpEntity clone(){
        LiaodanEmpEntity c = null;
        try {
            c = (LiaodanEmpEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return c;
    }
}

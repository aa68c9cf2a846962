/*
 * Holds an employee's name and guid together with name, guid and client lists; isAvail is true
 * only when isValid is 1, and getString returns null.
 */
package com.ixbezo.washsystem.entity;

public class VipClientModel extends BaseSeletable {

    public String employeeName;
    public String nameList;
    public String guidList;
    public String userId;
    public int isValid;
    public String employeeGuid;
    public String clientList;

    public boolean isAvail(){
        return isValid == 1;
    }

    @Override
    public String getString() {
        return null;
    }
}

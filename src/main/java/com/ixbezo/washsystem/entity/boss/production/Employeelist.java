/*
 * A selectable employee with id, name and guid, labeled by name in lists. clone gives the field
 * copy that CraftList.clone uses for each entry.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.entity.BaseSeletable;

public class Employeelist extends BaseSeletable implements Cloneable {

    /**
     * Gson reads either "employeeId" or "employeeID" into this field.
     */
    @SerializedName(value = "employeeId", alternate = "employeeID")
    public int employeeId;

    public String employeeName;

    public String EmployeeGuid;


    @Override
    public String getString() {
        return employeeName;
    }

    /**
     * Copies through super.clone(). If CloneNotSupportedException is thrown, the stack trace is
     * printed and null is returned, so callers get null rather than an exception.
     */
    @Override
    public Employeelist clone() {
        Employeelist tag = null;
        try {
            tag = (Employeelist) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tag;
    }
}

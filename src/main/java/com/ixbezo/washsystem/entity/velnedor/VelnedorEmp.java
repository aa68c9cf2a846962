/*
 * Holds an employee with a craft code and turns the employees of one craft code into id-name tags.
 */
package com.ixbezo.washsystem.entity.velnedor;

import app.error.ViewHelper;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public class VelnedorEmp {
    /**
     * employeeID : 321231
     * employeeName : 张三
     */

    public int employeeID;
    public String employeeName;
    public int craftCode;
    public String CraftName;

    /**
     * Keeps input order and makes a new tag for each match; an empty data list gives an empty
     * result.
     */
    public static ArrayList<StringIdTag> findEmpInDept(ArrayList<VelnedorEmp> data, String dept) {
        ArrayList<StringIdTag> re = new ArrayList<StringIdTag>();
        for (VelnedorEmp emp : data) {
            if (emp.belongDept(dept)) {
                re.add(emp.toStringIdTag());
            }
        }
        return re;
    }

    /**
     * Compares dept with the code as decimal text, so craftCode 12 matches only "12".
     */
    public boolean belongDept(String dept) {
        return TextUtils.equals(dept, craftCode + "");
    }

    public StringIdTag toStringIdTag() {
        return new StringIdTag(ViewHelper.appendIntAndString(new StringBuilder(), "", employeeID), employeeName);
    }
}

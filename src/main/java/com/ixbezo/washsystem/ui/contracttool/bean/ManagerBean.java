/*
 * Gson-mapped manager row that can be selected through BaseSeletable. toManagers turns the
 * selected rows into a comma list of user ids, and toStringIdTag converts one row into a
 * StringIdTag.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class ManagerBean extends BaseSeletable {
    @SerializedName("employeeID")
    public String employeeID;
    @SerializedName("employeeName")
    public String employeeName;
    @SerializedName("userId")
    public String userId;

    @Override
    public String getString() {
        return employeeName;
    }


    /**
     * Keeps only selected managers through DataUtil.filterSelected and joins their userId values
     * with commas; two selected with ids u1 and u2 give "u1,u2", and none selected gives an empty
     * string.
     */
    public static String toManagers(ArrayList<ManagerBean> managers) {
        ArrayList<ManagerBean> beans = DataUtil.filterSelected(managers);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < beans.size(); i++) {
            sb.append(beans.get(i).userId);
            if(i!=beans.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * employeeID goes to idString, employeeName to name and userId to extraField.
     */
    public StringIdTag toStringIdTag(){
        StringIdTag tag = new StringIdTag();
        tag.idString = employeeID;
        tag.name = employeeName;
        tag.extraField = userId;
        return tag;
    }

    public void toggleState() {
        setSelected(!isSelected());
    }
}

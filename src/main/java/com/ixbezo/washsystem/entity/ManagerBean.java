/*
 * Manager row that is picked in lists and can be turned into a StringIdTag. toManagers joins the
 * userId values of the selected managers into one string.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ManagerBean extends BaseSeletable {
    @SerializedName("employeeName")
    public String employeeName;
    @SerializedName("userId")
    public String userId;
    @SerializedName("employeeID")
    public String employeeID;

    @Override
    public String getString() {
        return employeeName;
    }

    /**
     * Maps employeeID to idString, employeeName to name and userId to extraField.
     */
    public StringIdTag toStringIdTag() {
        StringIdTag a = new StringIdTag();
        a.idString = employeeID;
        a.name = employeeName;
        a.extraField = userId;
        return a;
    }

    /**
     * Keeps only the selected entries through StringUtils.filterSelected, then adds a decoded
     * separator between userIds but not after the last one; three selected managers a, b, c give
     * a, sep, b, sep, c.
     */
    public static String toManagers(ArrayList<ManagerBean> managers) {
        ArrayList<ManagerBean> a = StringUtils.filterSelected(managers);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < a.size(); i++) {
            sb.append(a.get(i).userId);
            if (i != a.size() - 1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        return sb.toString();
    }

    /**
     * Flips selection, so two calls return it to its first state.
     */
    public void toggleState() {
        setSelected(!isSelected());
    }
}

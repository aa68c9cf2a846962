/*
 * Maps one employee record from JSON using the named fields. The check flag is not annotated and
 * stays local, starting false. Two methods build display strings from the name and duty.
 */
package com.ixbezo.washsystem.entity;

import androidx.appcompat.graphics.drawable.a_2;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

public class EmpListBean {

    @SerializedName("empGuid")
    public String empGuid;
    @SerializedName("duty")
    public String duty;
    @SerializedName("empName")
    public String empName;
    @SerializedName("joinDate")
    public String joinDate;
    @SerializedName("salary")
    public int salary;
    @SerializedName("telephone")
    public String telephone;
    public boolean check = false;

    /**
     * Builds name, a decoded separator and duty in a StringBuilder, then returns whatever a_2.g
     * gives for a one-byte array and that builder.
     */
    public String infoInConfirm() {
        StringBuilder builder = new StringBuilder()
                .append(empName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(duty);
        return a_2.g(new byte[]{83}, builder);
    }

    /**
     * Works like infoInConfirm, but puts the decoded part before the name and leaves out the duty.
     */
    public String infoInMenu() {
        StringBuilder builder = new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(empName);
        return a_2.g(new byte[]{83}, builder);
    }
}

package com.ixbezo.washsystem.entity;

import androidx.appcompat.graphics.drawable.a_2;

import app.annotation.Alias;

import app.crypto.CipherUtil;

public class EmpListBean {

    @Alias("empGuid")
    public String empGuid;
    @Alias("duty")
    public String duty;
    @Alias("empName")
    public String empName;
    @Alias("joinDate")
    public String joinDate;
    @Alias("salary")
    public int salary;
    @Alias("telephone")
    public String telephone;
    public boolean check = false;

    public String infoInConfirm() {
        StringBuilder builder = new StringBuilder()
                .append(empName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(duty);
        return a_2.g(new byte[]{83}, builder);
    }

    public String infoInMenu() {
        StringBuilder builder = new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(empName);
        return a_2.g(new byte[]{83}, builder);
    }
}

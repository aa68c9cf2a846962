/*
 * Gson-mapped log entry holding its time, its text and the operator's name.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;

public class LoggerListBean {
    @SerializedName("addTime")
    public String addTime;
    @SerializedName("contents")
    public String contents;
    @SerializedName("operaterName")
    public String operaterName;
}

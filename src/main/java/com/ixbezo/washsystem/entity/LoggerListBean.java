/*
 * Log row whose Gson field names match the JSON keys contents, addTime and operaterName.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

public class LoggerListBean {
    @SerializedName("contents")
    public String contents;
    @SerializedName("addTime")
    public String addTime;
    @SerializedName("operaterName")
    public String operaterName;
}

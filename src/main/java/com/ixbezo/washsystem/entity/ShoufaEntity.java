package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Maps one receive or send record, using Gson alternates so that two payload shapes fill the same
 * fields, and builds display lines from it.
 */
public class ShoufaEntity extends BaseEntity implements ListItemText {

    public String ReceiveNo;
    public String addTime;
    /**
     * The alternates SendName, RealSend, SendTime and TaskNo let records using those keys fill
     * these fields.
     */
    @SerializedName(value = "employeeName", alternate = "SendName")
    public String employeeName;
    /**
     * The primary JSON key here is tq, not quantity.
     */
    @SerializedName(value = "tq", alternate = "RealSend")
    public int quantity;
    public String employeeID;
    public String userName;
    public String userGuid;
    @SerializedName(value = "receivDate", alternate = "SendTime")
    public String receivDate;
    @SerializedName(value = "tNo", alternate = {"TaskNo"})
    public String taskNo;
    public String clientNo;
    public String distanceflag;

    public int keyId;

    /**
     * forceRid is not read; this variant leaves out distanceflag.
     */
    public String getString(boolean forceRid) {
        return StringUtils.joinTrimmed(ReceiveNo, employeeName,quantity,receivDate);
    }

    @Override
    public String getString() {
        // A null or empty distanceflag becomes an empty string between employeeName and quantity.
        return StringUtils.joinTrimmed(ReceiveNo, employeeName, TextUtils.isEmpty(distanceflag)?"":distanceflag,quantity,receivDate);
    }
}

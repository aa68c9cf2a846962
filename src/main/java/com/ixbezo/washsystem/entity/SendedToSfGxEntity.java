/*
 * Maps one record sent to a worker and presents it as a titled item; getString returns the title.
 * Empty employee and distance values are replaced with localized resource strings.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.resource.TitledContent;

import app.core.AppUpdater;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SendedToSfGxEntity extends BaseEntity implements TitledContent {

    public String addTime;
    public String taskNo;
    public String employeeID;
    public String employeeName;
    /**
     * Gson reads the receiveNo key, or ReceiveNo as an alternate, into this capitalised field.
     */
    @SerializedName(alternate = "ReceiveNo",value = "receiveNo")
    public String ReceiveNo;
    public String quantity;
    public String userName;
    public String OperatorID;
    public String userGuid;
    public String receivDate;
    public String distanceflag;
    public int keyId;

    @Override
    public String getString() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        // A null or empty employeeName and a null or empty distanceflag each fall back to a string
        // resource; the order is ReceiveNo, employee, quantity, distance flag, receivDate.
        return StringUtils.joinTrimmed(ReceiveNo, TextUtils.isEmpty(employeeName) ? AppUpdater.getContext().getString(2131952695) : employeeName, quantity, TextUtils.isEmpty(distanceflag) ? AppUpdater.getContext().getString(2131953299):distanceflag, receivDate);
    }

    @Override
    public String getContent() {
        return null;
    }

}

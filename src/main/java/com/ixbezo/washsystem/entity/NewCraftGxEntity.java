package com.ixbezo.washsystem.entity;

import app.annotation.Alias;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;

public class NewCraftGxEntity extends BaseSeletable {
    public String SerialNumber;

    @Alias(value = "craftCode", alternate = "CraftCode")
    public String craftCode;

    @Alias(alternate = "craftCodeName", value = "craftCodeName")
    public String craftCodeName;
    public String employeeID;
    @Alias(alternate = "EmployeeName", value = "employeeName")
    public String employeeName;

    @Alias(alternate = "EndQuantity", value = "endQuantity")
    public String endQuantity;
    public String endTime;
    @Alias(alternate = "StartTime", value = "startTime")
    public String startTime;
    @Alias(alternate = "ColorFlag", value = "colorFlag")
    public int colorFlag;

    @Override
    public String getString() {
        return toString();
    }

    public int getTextColor() {
        Context context = AppUpdater.getContext();
        Resources resources = context.getResources();
        return resources.getColor(colorFlag == 0 ? 2131099706 : (colorFlag == 1 ? 2131100659 : 2131099710));
    }

    @Override
    public String toString() {
        ArrayList<Object> list = new ArrayList<>();
        if (!TextUtils.isEmpty(employeeName)) {
            list.add(employeeName);
        }

        if (!TextUtils.isEmpty(endQuantity) && !TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}), endQuantity)) {
            list.add(endQuantity);
        }

        if (!TextUtils.isEmpty(startTime)) {
            list.add(startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            list.add(endTime);
        }

        return StringUtils.joinStrings(list);
    }
}

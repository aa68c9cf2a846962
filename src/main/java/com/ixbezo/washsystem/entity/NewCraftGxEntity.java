/*
 * Describes one process-step record read from JSON: who worked on it, the finished quantity, start
 * and end times, and a color flag. It turns these into a display string and a text color, and
 * getString uses the same string. The SerializedName annotations let Gson fill each annotated
 * field from either of two key spellings.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;

public class NewCraftGxEntity extends BaseSeletable {
    public String SerialNumber;

    @SerializedName(value = "craftCode", alternate = "CraftCode")
    public String craftCode;

    @SerializedName(alternate = "craftCodeName", value = "craftCodeName")
    public String craftCodeName;
    public String employeeID;
    @SerializedName(alternate = "EmployeeName", value = "employeeName")
    public String employeeName;

    @SerializedName(alternate = "EndQuantity", value = "endQuantity")
    public String endQuantity;
    public String endTime;
    @SerializedName(alternate = "StartTime", value = "startTime")
    public String startTime;
    @SerializedName(alternate = "ColorFlag", value = "colorFlag")
    public int colorFlag;

    @Override
    public String getString() {
        return toString();
    }

    public int getTextColor() {
        Context context = AppUpdater.getContext();
        Resources resources = context.getResources();
        // colorFlag 0 picks the first color resource and 1 the second. Any other value, including
        // negatives, picks the third. Resources come from the application context held by
        // AppUpdater.
        return resources.getColor(colorFlag == 0 ? 2131099706 : (colorFlag == 1 ? 2131100659 : 2131099710));
    }

    @Override
    public String toString() {
        ArrayList<Object> list = new ArrayList<>();
        if (!TextUtils.isEmpty(employeeName)) {
            list.add(employeeName);
        }

        // endQuantity is skipped when empty or when it equals one fixed decoded value. For
        // example, if only startTime and endTime are set, only those two are joined, in that
        // order.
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

/*
 * One craft step of a task, holding code, name, employee, times, end quantity and a color flag.
 * Gson reads each annotated field from either its lower-case or its capitalized JSON key.
 * getString returns toString, which joins the step name with whichever employee, quantity and time
 * values are set. getTextColor maps colorFlag to a ThemeValues entry.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class CraftGxEntity extends BaseSeletable
{
    public String craftTitle;
    /**
     * value is the key used when writing; alternate also accepts the capitalized key when reading.
     */
    @SerializedName(value = "craftCode",alternate = "CraftCode")
    public String craftCode;
    @SerializedName(value = "craftCodeName",alternate = "CraftCodeName")
    public String craftCodeName;
    public String craftCodeNameList;//当一种色号一种工序下面有多个颜色的时候  把他们罗列在这里
    public int processId;
    @SerializedName(value = "startTime",alternate = "StartTime")
    public String startTime;
    @SerializedName(value = "endQuantity",alternate = "EndQuantity")
    public String endQuantity;
    @SerializedName(value = "endTime",alternate = "EndTime")
    public String endTime;
    @SerializedName(value = "employeeName",alternate = "EmployeeName")
    public String employeeName;
    @SerializedName(value = "employeeID",alternate = "EmployeeID")
    public String employeeID;
    @SerializedName(value = "colorFlag",alternate = "ColorFlag")
    public int colorFlag;

    @Override
    public String getString()
    {
        return toString();
    }

    public int getTextColor()
    {
        // colorFlag values 0 and 1 each have their own entry, and every other number, for example
        // 2, falls through to itemHeight.
        if(colorFlag==0)
        {
            return ThemeValues.smallTextSize;
        }
        if(colorFlag==1)
        {
            return ThemeValues.buttonHeight;
        }
        return ThemeValues.itemHeight;
    }

    @Override
    public String toString()
    {
        ArrayList<String> sb = new ArrayList<>();
        // craftCodeName is always added, even when null or empty, unlike the parts that follow.
        sb.add(craftCodeName);
        if (!TextUtils.isEmpty(employeeName))
        {
            sb.add(employeeName);
        }
        // endQuantity is skipped when it is empty or equals a fixed string from CipherUtil.
        if (!TextUtils.isEmpty(endQuantity)&&!TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}),endQuantity))
        {
            sb.add(endQuantity);
        }
        if (!TextUtils.isEmpty(startTime))
        {
            sb.add(startTime);
        }
        if (!TextUtils.isEmpty(endTime))
        {
            sb.add(endTime);
        }
        return StringUtils.joinStrings(sb);
    }
}

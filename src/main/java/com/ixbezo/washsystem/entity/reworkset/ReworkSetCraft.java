/*
 * One craft step of a rework set whose behaviour turns on employeeName. An empty name means not
 * submitted yet, which shortens the display text and makes getTextColor return the other
 * ThemeValues entry.
 */
package com.ixbezo.washsystem.entity.reworkset;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

import java.lang.ref.WeakReference;

public class ReworkSetCraft extends BaseSeletable {

    public String craftName;
    public String departName;
    public String employeeName;
    public String endQuantity;
    public String startTime;//没员工名字就没这个
    /**
     * Held weakly, so this step does not keep its ReworkSet alive; get() can return null once the
     * parent is collected.
     */
    public WeakReference<ReworkSet> parent;
    public int CancelFlag;
    public int ID;

    @Override
    public String getString() {
        // Without an employee only departName and craftName are joined; otherwise endQuantity,
        // employeeName and startTime follow in that order.
        return TextUtils.isEmpty(employeeName) ? StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), departName, craftName) : StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), departName, craftName, endQuantity, employeeName, startTime);
    }

    public boolean notSubmited(){
        return TextUtils.isEmpty(employeeName);
    }

    public boolean cancelable(){
        // Only a CancelFlag of 1 allows cancelling; 0 or any other value does not.
        return CancelFlag==1;
    }

    public int getTextColor(){
        return TextUtils.isEmpty(employeeName) ? ThemeValues.smallTextSize : ThemeValues.itemHeight;
    }

}

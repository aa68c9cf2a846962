/*
 * A selectable craft step inside a rework detail. Its checkbox is offered only while no employee
 * is recorded. syncQuantity fills realEndQuantity, which ReworkSetDetail.getTaskInfo(craftDetail)
 * later puts in its joined task text.
 */
package com.ixbezo.washsystem.entity.reworkset;

import app.util3.ThemeValues;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

public class ReworkSetCraftDetail extends BaseSeletable {
    public String departName;
    public String craftName;
    public String employeeName;
    public String startTime;
    public int reID;
    public int ID;
    public int craftID;
    public String endQuantity;
    public String taskNo;
    public String NoQuantity;
    public String realEndQuantity;

    public void autoSelect() {

    }
    public boolean isShowCheckbox() {
        // A step that already has an employee shows no checkbox.
        return TextUtils.isEmpty(employeeName);
    }
    public int getTextColor(){
        return ThemeValues.smallTextSize;
    }

    public boolean requestFocus = false;

    public void syncQuantity(String quantity) {
        // NoQuantity wins when present, and the passed quantity is used only when it is null or
        // empty. For example, NoQuantity null and quantity "30" gives "30", while NoQuantity "12"
        // keeps "12" whatever is passed.
        realEndQuantity = NoQuantity;
        if (TextUtils.isEmpty(realEndQuantity)){
            realEndQuantity = quantity;
        }
    }


    @Override
    public String getString() {
        // Plain string concatenation, so a null departName or craftName appears as the text null.
        return departName + CipherUtil.decodeXorUtf8(new byte[]{}) + craftName;
    }

    public String getFullString(){
        // Appends department, craft, employee, end quantity and start time in that order, with a
        // CipherUtil.decodeXorUtf8 result between each pair, and then hands the builder to a_2.g.
        StringBuilder builder = new StringBuilder().append(departName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(employeeName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(endQuantity)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(startTime);
        return a_2.g(new byte[]{83}, builder);
    }
}

/*
 * Carries one repair record read from JSON, as the Gson SerializedName annotations show, and shows
 * it as a Tablizable row of item type 0. Columns 1 and 2 hold craft, employee and date, then
 * client, client style number and style, but both become an empty string when clientName is empty.
 * Column 3 always shows quantity and amount, adding the unit price only when clientName is
 * present.
 */
package com.ixbezo.washsystem.entity.MyRepair;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

public class MyRepairQueryModel extends BaseSeletable implements Tablizable {
    public String repairDate;//返修日期
    public String craftName;
    public String clientNo;//客户款号
    public String reID;//返修单号
    public String taskNo;//任务单号
    public String clientName;//客户名称
    public String styleName;

    public String quantity; //款号数量
    public String problem;//问题描述
    public String employeeName;//责任人
    public String amount;//金额


    /**
     * Gson fills this field from either the pics or the picName key; unitprice below likewise
     * accepts unitPrice.
     */
    @SerializedName(value = "pics",alternate = "picName")
    public String pics;//图片地址
    @SerializedName(value = "unitprice",alternate = "unitPrice")
    public String unitprice;


    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getColumn1() {
        // Only clientName decides the row shape; string concatenation prints any other null field
        // as the text null.
        if (TextUtils.isEmpty(clientName)) {
            return "";
        }
        return craftName + CipherUtil.decodeXorUtf8(new byte[]{}) + employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + repairDate;
    }

    @Override
    public String getColumn2() {
        if (TextUtils.isEmpty(clientName)) {
            return "";
        }
        return clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + styleName;
    }

    @Override
    public String getColumn3() {

        if (TextUtils.isEmpty(clientName)) {
            return quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
        }
        return quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + unitprice + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}

/*
 * Holds one repair order summary as text and shows it as a Tablizable row of item type 0; fullUrl
 * turns picName into an image address through Constans.buildFullUrl. Columns 1 and 2 each become
 * an empty string when all of the fields they check are empty. The pair taskQty and realsend
 * decides the extra detail: only when at least one of them is present does column 2 show them and
 * column 3 add the unit price.
 */
package com.ixbezo.washsystem.entity.RepairQuery;

import android.text.TextUtils;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class RepairQueryModel extends BaseSeletable implements Tablizable{
    public String repairDate;//返修日期
    public String taskNo;//任务单号
    public String clientNo;
    public String clientName;//客户名称
    public String styleName;

    public String quantity; //款号数量
    public String taskQty;//任务数量
    public String amount;//返修金额
    public String unitPrice;//单价
    public String reID;//单据id
    public String realsend;

    public int subFlag;
    public String picName;

    public String fullUrl(boolean thumb) {
        return Constans.buildFullUrl(picName, thumb);
    }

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
        // All three fields must be empty to blank the column; if any one is set, the others print
        // as the text null when they are null.
        if (TextUtils.isEmpty(repairDate) && TextUtils.isEmpty(taskNo) && TextUtils.isEmpty(clientName)) {
            return "";
        }
        return repairDate + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + clientName;
    }

    @Override
    public String getColumn2() {
        if (TextUtils.isEmpty(styleName)&&TextUtils.isEmpty(clientNo)&&TextUtils.isEmpty(taskQty)&&TextUtils.isEmpty(realsend)) {
            return "";
        }
        return styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) +(TextUtils.isEmpty(taskQty)&&TextUtils.isEmpty(realsend)?"":taskQty + CipherUtil.decodeXorUtf8(new byte[]{}) + realsend);
    }

    @Override
    public String getColumn3() {

        // Example: with taskQty and realsend both empty, the result is quantity, the decoded
        // string, then amount; otherwise the unit price and a second decoded string come before
        // amount.
        return (TextUtils.isEmpty(taskQty)&&TextUtils.isEmpty(realsend)?quantity + CipherUtil.decodeXorUtf8(new byte[]{}):quantity + CipherUtil.decodeXorUtf8(new byte[]{})+unitPrice+CipherUtil.decodeXorUtf8(new byte[]{}))+amount;
    }

    @Override
    public String getColumn4() {
        return null;
    }


}

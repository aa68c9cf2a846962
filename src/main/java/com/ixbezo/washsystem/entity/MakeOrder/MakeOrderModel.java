/*
 * An order row received from the server, rendered as text for table columns. The text depends on
 * status: status 0 shows quantity, add time and urgent flag. Later statuses show the driver name
 * and accept time in that place instead. Columns 1 and 2 lead with the factory name fromName, and
 * columns 3 and 4 lead with clientName. Column 5 is a variant that ignores status and uses
 * driverTime. Every part is joined with a separator string from CipherUtil.decodeXorUtf8.
 */
package com.ixbezo.washsystem.entity.MakeOrder;

import model.ReceiveOrderItem;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

public class MakeOrderModel extends ReceiveOrderItem {
    public int ID; //订单ID
    public String clientName;//客户批次
    /**
     * Gson fills this field from either the clientNo or the ClientNo key, so both spellings in the
     * server JSON end up here.
     */
    @SerializedName(alternate = "ClientNo", value = "clientNo")
    public String clientNo;//工作单行号
    public String styleName;//款式号 ，原详情
    public int quantity;//数量
    public String addTime;//出票日期
    public String signFlag;//加急

    public String fromCode;
    public String fromName;//加工厂


    public int status;//0待出票，1生产中，2已收货，3已完成，4已取消，5已驳回

    public String driverName;// 司机姓名
    public String acceptTime;//收货时间
    public String driverTime;//发货时间

    @Override
    public String getColumn1() {
        // Status 1 and every other non-zero status build identical text; only status 0 leaves off
        // signFlag. For example, status 2 yields fromName, clientNo, styleName and signFlag, each
        // separated.
        if (status == 0) {
            return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + styleName;
        } else if (status == 1) {
            return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + signFlag;
        } else {
            return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + signFlag;
        }
    }

    @Override
    public String getColumn2() {
        if (status == 0) {
            return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + this.signFlag;
        } else if (status == 1) {
            // TextUtils.isEmpty turns a null or empty driverName or acceptTime into an empty
            // string instead of the text null. The separators are still appended, so status 1 with
            // no driver ends with two separators and nothing after them.
            return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(driverName) ? ("") : driverName) +
                    CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(acceptTime) ? ("") : acceptTime);
        } else {
            return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(driverName) ? ("") : driverName) +
                    CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(acceptTime) ? ("") : acceptTime);
        }
    }

    @Override
    public String getColumn3() {

        // Splits the same way as column 1 but leads with clientName. Status 0 drops signFlag;
        // every other status appends it.
        if (status == 0) {
            return clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + this.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + this.styleName;
        } else {
            return clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + this.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + this.styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + this.signFlag;
        }
    }


    @Override
    public String getColumn4() {

        // Status 0 repeats column 2's status-0 text. Any other status shows driver name and accept
        // time, matching column 2's non-zero branches.
        if (status == 0) {
            return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + this.signFlag;
        } else {
            return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(driverName) ? ("") : driverName) +
                    CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(acceptTime) ? ("") : acceptTime);
        }
    }

    /**
     * Not an override. It ignores status and pairs the driver name with driverTime rather than
     * acceptTime.
     */
    public String getColumn5() {
        return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(this.driverName) ? ("") : this.driverName) +
                CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(this.driverTime) ? ("") : this.driverTime);
    }

    /**
     * Always builds the four-part header, which equals column 1 for any non-zero status.
     */
    public String getColumn6() {
        return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + styleName
                + CipherUtil.decodeXorUtf8(new byte[]{}) + signFlag;
    }

    @Override
    public String getString() {
        // Three-part label, identical to column 1 at status 0.
        return fromName  + CipherUtil.decodeXorUtf8(new byte[]{}) +clientNo +  CipherUtil.decodeXorUtf8(new byte[]{}) + styleName;
    }

    @Override
    public int getItemType() {
        return 2;
    }


}

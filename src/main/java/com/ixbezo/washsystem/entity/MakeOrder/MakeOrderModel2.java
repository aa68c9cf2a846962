/*
 * A second order row shape with short field names, formatted into table columns much like
 * MakeOrderModel. cNo fills the slot clientNo takes there, sName the style, tq the quantity, aDate
 * the date, and dName and kDate the driver and receive time. Status 0 shows quantity, date and
 * urgent flag; other statuses show driver name and receive date. Parts are joined with the string
 * from CipherUtil.decodeXorUtf8.
 */
package com.ixbezo.washsystem.entity.MakeOrder;

import model.ReceiveOrderItem;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

public class MakeOrderModel2 extends ReceiveOrderItem {
    public int id; //订单ID
    public String cNo;//客户批次
    public String clientName;
    public String sName;//款式号 ，原详情
    public int tq;//下单数量
    public String aDate;//出票日期
    public String sFlag;//加急
    public String fromCode;
    public String fromName;//加工厂
    public int status;//0待出票，1生产中，2已收货，3已完成，4已取消，5已驳回
    public int pFlag;//1当天降号0不降号

    public String dName;// 司机姓名
    public String kDate;//收货时间
    public String driverTime;


    @Override
    public String getColumn1() {
        // Only status 0 omits sFlag. Status 1 and all higher statuses produce the same four parts.
        if (status == 0) {
            return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sName;
        } else if (status == 1) {
            return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sName + CipherUtil.decodeXorUtf8(new byte[]{}) + sFlag;
        } else {
            return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sName + CipherUtil.decodeXorUtf8(new byte[]{}) + sFlag;
        }
    }

    @Override
    public String getColumn2() {
        if (status == 0) {
            return tq + CipherUtil.decodeXorUtf8(new byte[]{}) + aDate + CipherUtil.decodeXorUtf8(new byte[]{}) + sFlag;
        } else if (status == 1) {
            return tq + CipherUtil.decodeXorUtf8(new byte[]{}) + aDate + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(dName) ? ("") : dName) +
                    CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(kDate) ? ("") : kDate);
        } else {
            return tq + CipherUtil.decodeXorUtf8(new byte[]{}) + aDate + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(dName) ? ("") : dName) +
                    CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(kDate) ? ("") : kDate);
        }
    }

    @Override
    public String getColumn3() {

        if (status == 0) {
            // Unlike MakeOrderModel, column 3 leaves out clientName and starts with cNo.
            return cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sName;
        } else {
            return cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sName + CipherUtil.decodeXorUtf8(new byte[]{}) + sFlag;
        }
    }


    @Override
    public String getColumn4() {

        if (status == 0) {
            // When aDate is empty, the date and its separator are skipped, giving tq, separator,
            // sFlag. Otherwise the result is tq, aDate and sFlag, each separated.
            return tq + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(aDate) ? (sFlag) : (aDate + CipherUtil.decodeXorUtf8(new byte[]{}) + sFlag));
        } else {
            return tq + CipherUtil.decodeXorUtf8(new byte[]{}) + aDate + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(dName) ? ("") : dName) +
                    CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(kDate) ? ("") : kDate);
        }
    }

    /**
     * The driver part appears only when dName is non-empty. Inside it, a non-empty kDate, prefixed
     * by the separator, goes through a_2.g before being appended. With no driver the result is
     * just tq, separator, aDate.
     */
    public String getColumn5() {
        return tq + CipherUtil.decodeXorUtf8(new byte[]{}) + aDate +
                (TextUtils.isEmpty(dName) ? ("") : (CipherUtil.decodeXorUtf8(new byte[]{}) + dName
                        + (TextUtils.isEmpty(kDate) ? ("") : a_2.g(new byte[]{83},
                                new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(kDate)))
                ));
    }

    @Override
    public String getString() {
        // Three-part label matching column 1 at status 0.
        return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sName;
    }


    @Override
    public int getItemType() {
        return 2;
    }


}

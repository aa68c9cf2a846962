/*
 * Delivery output row whose price and amount are kept as text. Two checks decide whether an extra
 * section is shown, while isShow is a separate flag that starts false.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import model.BaseSelectableItem;

public class DeliveryOutputModel extends BaseSelectableItem{
    @Override
    public String getString() {
        return null;
    }

    /**
     * 客户编码
     */
    public String clientno;
    /**
     * 单价
     */
    public String unitprice;
    /**
     * 金额
     */
    public String amount;
    public String taskNo;
    public String ClientName;
    public String StyleName;
    public String SendTime;
    public String SendCraftStyle1;
    public int quantity;

    public boolean isShow=false;

    public boolean containsImgage(){
        // The emptiness test runs first, so a null ClientName returns false instead of reaching
        // contains.
        return !TextUtils.isEmpty(ClientName) && ClientName.contains(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * 是否展示隐藏信息
     */
    public boolean showHidePart(){
        // True when SendCraftStyle1 has text; otherwise the result falls back to containsImgage.
        return !TextUtils.isEmpty(SendCraftStyle1) || containsImgage();
    }
}

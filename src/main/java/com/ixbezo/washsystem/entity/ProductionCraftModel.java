/*
 * Per-craft and per-style production total row. Its tv2 text changes with which of Price and
 * Amount are present, and ProductionDepartModel extends it.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

public class ProductionCraftModel extends ProductClientEmpModel {


    /**
     * CraftCode : StQBPD
     * CraftName : 发吊
     * CraftID : 23460
     * Quantity : 2489
     * Amount : null
     * CraftCodeName : PDGY2990
     * Price : null
     * StyleGuid : 5068
     * StyleName : 85135
     */
    public String CraftCode;
    public String CraftName;
    public int CraftID;
    public String Quantity;
    public String Amount;
    public String CraftCodeName;
    public String Price;
    public String StyleGuid;
    public String StyleName;
    public String dan;


    @Override
    public String tv1() {
        StringBuilder builder = new StringBuilder().append(CraftCodeName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(StyleName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan);
        // The built text is passed with a byte array to a_2.g, and that call's return value is the
        // result.
        return a_2.g(new byte[]{83}, builder);
    }

    @Override
    public String tv2() {
        // There are three cases. With no Price and no Amount, the result is Quantity alone. With
        // no Price but an Amount, it is Quantity and Amount. With a Price, it is Quantity, Price
        // and Amount. For example, Quantity "2489" with Price null and Amount null returns "2489".
        // TextUtils.isEmpty treats null and "" the same way.
        if(TextUtils.isEmpty(Price)){
            if(TextUtils.isEmpty(Amount)){
                return Quantity;
            }else{
                return Quantity+CipherUtil.decodeXorUtf8(new byte[]{})+Amount;
            }
        }else{
            return Quantity+CipherUtil.decodeXorUtf8(new byte[]{})+Price+CipherUtil.decodeXorUtf8(new byte[]{})+Amount;
        }
    }

    @Override
    public String tv3() {
        // A null Quantity becomes the text "null".
        return Quantity+"";
    }

    @Override
    public String tv4() {
        return Amount+"";
    }

    @Override
    public int[] weight() {
        return new int[]{5,4};
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int textFieldNames() {
        return 2;
    }
}

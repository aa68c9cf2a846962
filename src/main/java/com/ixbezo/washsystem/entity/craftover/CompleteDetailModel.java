/*
 * Row of a completion detail list that carries style, craft and quantity data, with builders for a
 * three-column display. typeSum treats a row with a null or empty craftCode as a sum row.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.error.ViewHelper;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

public class CompleteDetailModel extends BaseSeletable {

    public String craftCode;
    public String aInfo;

    public String styleName;
      public String craftCodeName;
    public int Quantity;
    public int endQuantity;

    public int dan;

    @Override
    public String getString() {
        return null;
    }

    public boolean typeSum(){
        return TextUtils.isEmpty(craftCode);
    }

    public String column1(){
        // aInfo and its separator are appended only when aInfo is non-empty. styleName and
        // craftCodeName are always joined, so a null one shows as the text null.
        return styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + craftCodeName + (TextUtils.isEmpty(aInfo)?"":CipherUtil.decodeXorUtf8(new byte[]{})+aInfo);
    }

    public String column2(){
        // Renders dan through ViewHelper.appendIntAndString with an empty string; column3 does the
        // same for endQuantity.
        return ViewHelper.appendIntAndString(new StringBuilder(), "", dan)
                ;
    }
    public String column3(){
        return ViewHelper.appendIntAndString(new StringBuilder(), "", endQuantity)
                ;
    }

}

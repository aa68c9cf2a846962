/*
 * Holds one chemical input row: the chosen chemical, the unit price and quantity kept as strings,
 * a description, and the pictures to upload. getTotalPrice multiplies the two strings as exact
 * decimals. allowChangeClass lets any class change while no chemical is set, and defers to the
 * chemical once one is.
 */
package com.ixbezo.washsystem.ui.chemicalInput.mdel;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.util.DataUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ChemicalInputItem extends BaseSeletable {

    public SearchRuleTable2WithBSB chemical;
    public String UnitPrice;
    public String Quantity;
    public String desc;//描述
    /**
     * Pictures attached to the row, replaced wholesale by setPicInfoToSend; getToSendPicName
     * reports only the first one's uuid, or an empty string when there is none.
     */
    protected ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();
    public boolean requestFocus = false;
    @Override
    public String getString() {
        return null;
    }

    //是否允许改变其分类
    public boolean allowChangeClass(){
        //没有分类,随便改
        if(chemical==null){
            return true;
        }
        //有分类的情况下,由化学品决定是否允许换分类
        return chemical.allowChangeClass();
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<ImageInfo> getPicInfoToSend() {
        return picInfoToSend;
    }

    public String getToSendPicName(){
        if(DataUtil.isArrayEmpty(picInfoToSend)){
            return "";
        }else{
            return picInfoToSend.get(0).uuid;
        }
    }

    /**
     * Gives zero when either string is null or empty, otherwise the exact product, e.g. "2.5"
     * times "4" gives 10.0. A non-numeric string makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public BigDecimal getTotalPrice() {
        if(TextUtils.isEmpty(UnitPrice)||TextUtils.isEmpty(Quantity)){
            return new BigDecimal(0);
        }
        BigDecimal up = new BigDecimal(UnitPrice);
        BigDecimal quantity = new BigDecimal(Quantity);
        return up.multiply(quantity);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
        this.picInfoToSend = picInfoToSend;
    }
}

/*
 * Holds one line of a driver's input form: a craft code, a main and a sub category, color, bed,
 * quantity, description, factory and a list of images to send. setData fills the line from a
 * MakeOrderDetailModel. info joins the fields into one string through
 * StringUtils.joinWithPlaceholders. getCatString builds the category label from cate and cateSub.
 * clone returns super.clone() cast to this type, or null when cloning is refused.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailModel;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class DriverInputItem extends BaseSeletable implements Cloneable {
    public boolean isAllImageUploaded =false;
    public boolean requestFocus = false;
    public double WgtPer;
    public double price;
    public int weight;
    private String craftCode;
    protected GetStyleItem cate;
    protected GetStyleItem cateSub;
    private StringIdTag color;
    private String bed;
    private int quantity;
    private String desc;
    FactoryEntity factory;
    /**
     * Starts as an empty list, so getPicInfoToSend is non-null until setPicInfoToSend is given
     * null.
     */
    protected ArrayList<ImageInfo> picInfoToSend =new ArrayList<>();

    /**
     * Leaves both categories null, so info() throws a NullPointerException until setCate and
     * setCateSub (or setData) have run, while getCatString returns "".
     */
    public DriverInputItem() {
        cate = null;
        cateSub  = null;
    }

    /**
     * Builds the sub category with 1 and the main one with 0 as the third GetStyleItem argument.
     * It replaces picInfoToSend with a fresh empty list, dropping any earlier images. Color,
     * factory, weight and price are left untouched.
     */
    public void setData(MakeOrderDetailModel item) {
        craftCode = item.clientNo;
        setCateSub(new GetStyleItem(item.SmallClassID, item.SmallClassName,1));
        setCate(new GetStyleItem(item.classID, item.className, 0));

        setBed(item.cutCode);
        setQuantity(item.quantity);
        setDesc(item.signFlag);

        setPicInfoToSend(new ArrayList<>());
    }


    /**
     * getCate() and getCateSub() are dereferenced without checks, so both must be set. An empty
     * craft code is replaced by a decoded fallback. Bed, desc, factory name and guid, and color
     * fall back to "". The argument order is the order of the joined string.
     */
    public String info() {
        return StringUtils.joinWithPlaceholders(
                CipherUtil.decodeXorUtf8(new byte[]{})
                , TextUtils.isEmpty(getCraftCode()) ? CipherUtil.decodeXorUtf8(new byte[]{}) : getCraftCode()
                , String.valueOf(getCate().classID)
                , String.valueOf(getCateSub().classID)
                , String.valueOf(getQuantity())
                , TextUtils.isEmpty(getBed()) ? "" : getBed()
                , TextUtils.isEmpty(getDesc()) ? "" : getDesc()
                , getFactory() == null ? "" : getFactory().factoryName
                , getFactory() == null ? "" : getFactory().factoryGuid
                , getColor() != null ? getColor().name : ""
        );
    }

    public String getCraftCode() {
        return craftCode;
    }

    public void setCraftCode(String craftCode) {
        this.craftCode = craftCode;
    }

    public GetStyleItem getCate() {
        return cate;
    }

    public void setCate(GetStyleItem cate) {
        this.cate = cate;

    }

    public GetStyleItem getCateSub() {
        return cateSub;
    }

    public void setCateSub(GetStyleItem cateSub) {
        this.cateSub = cateSub;
    }

    /**
     * Returns "" when there is no main category. The sub category is appended after a decoded
     * separator only when it is set.
     */
    public String getCatString() {
        if(getCate() == null){
            return "";
        }
        return getCate().getString() + (getCateSub() == null ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + getCateSub().getString());
    }

    public StringIdTag getColor() {
        return color;
    }

    public void setColor(StringIdTag color) {
        this.color = color;

    }

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;

    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<ImageInfo> getPicInfoToSend() {
        return picInfoToSend;
    }

    public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
        this.picInfoToSend = picInfoToSend;
    }

    public FactoryEntity getFactory() {
        return factory;
    }

    public void setFactory(FactoryEntity factory) {
        this.factory = factory;

    }

    /**
     * Prints the stack trace and returns null if super.clone() throws, so callers must handle a
     * null copy.
     */
    @Override
    public DriverInputItem clone() {
        try {
            return (DriverInputItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }



    @Override
    public String getString() {
        return null;
    }
}

/*
 * Holds one line item a driver enters: counts, bed and description text, a category and
 * sub-category pair, factory, craft code, color, images to send, weight and price. setData fills
 * most of these from a MakeOrderDetailModel and resets the image list. info() passes the fields in
 * a fixed order, with "|" as separator, to DataUtil. getCatString builds the label shown for the
 * category pair. clone makes a shallow copy through Object.clone.
 */
package com.ixbezo.washsystem.ui.driverinput.model;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailModel;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class DriverInputItem extends BaseSeletable implements Cloneable {
    private int quantity;
    private String bed;
    private String desc;
    public boolean isAllImageUploaded = false;
    /**
     * Starts as an empty list, so getPicInfoToSend returns a list rather than null unless
     * setPicInfoToSend is given null.
     */
    protected ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();
    FactoryEntity factory;
    protected GetStyleItem cate = null;
    protected GetStyleItem cateSub = null;
    public boolean requestFocus = false;
    public double WgtPer;

    public String getBed() {
        return bed;
    }

    /**
     * Gives "A - B" when both levels are set and "A" when only the category is set. It gives an
     * empty string whenever the category is null, even if a sub-category is set.
     */
    public String getCatString() {
        if (getCate() == null) return "";
        return getCate().getString() + (getCateSub() != null ? " - " + getCateSub().getString() : "");
    }

    public GetStyleItem getCate() {
        return cate;
    }

    public GetStyleItem getCateSub() {
        return cateSub;
    }

    public StringIdTag getColor() {
        return color;
    }

    public String getCraftCode() {
        return craftCode;
    }

    public String getDesc() {
        return desc;
    }

    public FactoryEntity getFactory() {
        return factory;
    }

    public ArrayList<ImageInfo> getPicInfoToSend() {
        return picInfoToSend;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Reads classID from both getCate() and getCateSub(), so both must be set first, as setData
     * does. A blank craft code is sent as "#". A blank bed or description, or a missing factory or
     * color, is sent as empty text. The factory contributes two fields, its name and its guid.
     */
    public String info() {
        return DataUtil.chainWithDIYNullReplacedWithEmptyString("|",
                TextUtils.isEmpty(getCraftCode()) ? "#" : getCraftCode(),
                String.valueOf(getCate().classID),
                String.valueOf(getCateSub().classID),
                String.valueOf(getQuantity()),
                TextUtils.isEmpty(getBed()) ? "" : getBed(),
                TextUtils.isEmpty(getDesc()) ? "" : getDesc(),
                getFactory() == null ? "" : getFactory().factoryName,
                getFactory() == null ? "" : getFactory().factoryGuid,
                getColor() != null ? getColor().name : ""
        );
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setCate(GetStyleItem cate) {
        this.cate = cate;
    }

    public void setCateSub(GetStyleItem cateSub) {
        this.cateSub = cateSub;
    }

    public void setColor(StringIdTag color) {
        this.color = color;
    }

    public void setCraftCode(String craftCode) {
        this.craftCode = craftCode;
    }

    /**
     * Builds both category levels from the detail's class ids and names, passing 1 for the
     * sub-category and 0 for the category. Factory, color, weight and price are left untouched.
     * The image list is replaced by a new empty list, so images from an earlier fill are not
     * carried over.
     */
    public void setData(MakeOrderDetailModel data) {
        craftCode = data.clientNo;
        setCateSub(new GetStyleItem(data.SmallClassID, data.SmallClassName, 1));
        setCate(new GetStyleItem(data.classID, data.className, 0));
        setBed(data.cutCode);
        setQuantity(data.quantity);
        setDesc(data.signFlag);
        setPicInfoToSend(new ArrayList<>());
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFactory(FactoryEntity factory) {
        this.factory = factory;
    }

    public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
        this.picInfoToSend = picInfoToSend;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private String craftCode;
    private StringIdTag color = null;

    public int weight;
    public double price;

    @Override
    public DriverInputItem clone() {
        DriverInputItem d = null;
        try {
            d = (DriverInputItem) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public String getString() {
        return null;
    }

}

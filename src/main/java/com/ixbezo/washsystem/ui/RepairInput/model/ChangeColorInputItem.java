/*
 * Holds one editable input line's quantity, unit price, reason, manager and images to send, and
 * can flatten the images' uuids into one comma-separated string.
 */
package com.ixbezo.washsystem.ui.RepairInput.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class ChangeColorInputItem extends BaseSeletable
{
    public double unitPrice;
    public int quantity;
    public DefectiveClass reason;
    public boolean isAllImageUploaded=false;
    public boolean requestFocus=false;
    public Employeelist2 manager;
    protected ArrayList<ImageInfo> picInfoToSend=new ArrayList<>();




    public ArrayList<ImageInfo> getPicInfoToSend() {
        return picInfoToSend;
    }
    /**
     * The uuids a, b and c give "a,b,c" with no trailing comma, because the separator is skipped
     * after the last index; an empty list gives an empty string.
     */
    public String getPicInfoToSendString() {
        StringBuffer strBuf=new StringBuffer();
        if(!DataUtil.isArrayEmpty(picInfoToSend))
        {
            for (int i = 0; i < picInfoToSend.size(); i++) {
                strBuf.append(picInfoToSend.get(i).uuid);
                if(i!=picInfoToSend.size()-1)
                    strBuf.append(",");
            }
        }
        return strBuf.toString();
    }



    public int getQuantity() {
        return quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Copies into the list this item already owns rather than keeping the argument, so later
     * changes to the argument do not reach this item.
     */
    public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
        this.picInfoToSend.clear();
        this.picInfoToSend.addAll(picInfoToSend);
    }

    /**
     * The Integer is unboxed here, so passing null throws NullPointerException.
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String getString() {
        return null;
    }



}

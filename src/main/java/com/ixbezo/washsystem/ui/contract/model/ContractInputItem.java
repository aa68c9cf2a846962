/*
 * Holds one contract entry (a client, a client number, a price and the pictures to upload) and
 * flattens it into one "||"-chained string through info. dataCheck returns a non-empty message
 * when the pictures or the client are missing and an empty string otherwise, so callers test for
 * empty before using info. Cloning is shallow, through Object.clone.
 */
package com.ixbezo.washsystem.ui.contract.model;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class ContractInputItem extends BaseSeletable implements Cloneable {

    public ClientModel client;
    private String clientNo;
    public double price;
    public  boolean requestFocus = false;
     /**
      * Starts as an empty list. getPicInfoToSend hands out this same list and setPicInfoToSend
      * replaces the reference, so a caller that adds to the returned list changes this item.
      */
     protected ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();

    public ContractInputItem() {
    }

    /**
     * Sets only the client; price stays 0 and clientNo stays null.
     */
    public static ContractInputItem gen(ClientModel client) {
        ContractInputItem item = new ContractInputItem();
        item.client = client;
        return  item;
    }


    public String info() {
        // Joins picture uuids with commas in list order, so three pictures a, b, c give "a,b,c";
        // when DataUtil.isArrayEmpty reports the list empty, pics stays an empty string.
        StringBuffer pics = new StringBuffer();
        if(!DataUtil.isArrayEmpty(picInfoToSend)){
            for (int i = 0; i < picInfoToSend.size(); i++) {
                pics.append(picInfoToSend.get(i).uuid);
                if(i != picInfoToSend.size()-1){
                    pics.append(",");
                }
            }
        }

        // A null client fills both its Column1 and ClientName slots with empty strings, so the
        // chain keeps the same number of slots either way.
        return DataUtil.chainWithDIYNullReplacedWithEmptyString("||",client==null?"":client.Column1,client!=null?client.ClientName:"",clientNo,price,pics.toString());
    }

    /**
     * The picture check runs first, so an item missing both pictures and client returns the
     * picture message; an empty return means the item passed.
     */
    public String dataCheck() {
        if(DataUtil.isArrayEmpty(picInfoToSend)){
            return ContextKeeper.getContext().getString(R.string.noimg);
        }
        if(client==null ){
            return ContextKeeper.getContext().getString(R.string.noimg);
        }
        return "";

    }


    public ClientModel getClient() {
        return client;
    }

    public String getClientNo() {
        return clientNo;
    }


    public ArrayList<ImageInfo> getPicInfoToSend() {
        return picInfoToSend;
    }

    public double getPrice() {
        return price;
    }

    public void setClient(ClientModel client) {
        this.client = client;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
        this.picInfoToSend = picInfoToSend;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public ContractInputItem clone() {
        try {
            return (ContractInputItem) super.clone();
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

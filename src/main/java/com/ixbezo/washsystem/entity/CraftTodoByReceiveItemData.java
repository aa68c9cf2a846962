package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.annotation.Alias;

import app.crypto.CipherUtil;

import java.util.Objects;

import java.io.Serializable;

public class CraftTodoByReceiveItemData extends BaseSeletable implements Tablizable , Serializable {

    public String ClientGuid;
    public String ClientName;
    @Alias(alternate = "ClientNo", value = "cNo")
    public String cNo;
    @Alias(alternate = "taskNo", value = "tNo")
    public String tNo;
    @Alias(alternate = "StyleName", value = "sName")
    public String sName;
    @Alias(alternate = "FirstFlag", value = "fFlag")
    public int fFlag;
    @Alias(alternate = "picFlag", value = "pFlag")
    public int pFlag;
    @Alias(alternate = "quantity", value = "qty")
    public int qty;
    @Alias(alternate = "acceptTime", value = "aTime")
    public String aTime;
    @Alias(alternate = "signFlag", value = "sFlag")
    public String sFlag;
    @Override
    public String getColumn1() {
        return cNo;
    }

    @Override
    public String getColumn2() {
        return sName;
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", qty);
    }

    @Override
    public String getColumn4() {
        return aTime;
    }
    @Override
    public String getString() {
        return tNo;
    }
    public String getfFlagString()
    {
        String fFlagStr = "";
        if (fFlag==0){
            fFlagStr =  CipherUtil.decodeXorUtf8(new byte[]{});
        }else if(fFlag==1){
            fFlagStr =  CipherUtil.decodeXorUtf8(new byte[]{});
        }else if(fFlag==2){
            fFlagStr =  CipherUtil.decodeXorUtf8(new byte[]{});
        }
        return fFlagStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CraftTodoByReceiveItemData that = (CraftTodoByReceiveItemData) o;
        return Objects.equals(tNo, that.tNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tNo);
    }

    public CraftTodoItemData toCraftTodoItemData() {
        CraftTodoItemData itemData = new CraftTodoItemData();
        itemData.tNo = tNo;
        itemData.cNo = cNo;
        itemData.sFlag = sFlag;
        itemData.aTime = aTime;
        itemData.sName = sName;
        itemData.fFlag = fFlag;
        itemData.qty = qty;
        itemData.pFlag = pFlag;
        return itemData;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

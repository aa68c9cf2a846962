package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.Objects;

import java.io.Serializable;

public class CraftTodoByReceiveItemData extends BaseSeletable implements Tablizable , Serializable {

    public String ClientGuid;
    public String ClientName;
    /**
     * Gson writes the short `value` key but also accepts the `alternate` long key on input.
     */
    @SerializedName(alternate = "ClientNo", value = "cNo")
    public String cNo;
    @SerializedName(alternate = "taskNo", value = "tNo")
    public String tNo;
    @SerializedName(alternate = "StyleName", value = "sName")
    public String sName;
    @SerializedName(alternate = "FirstFlag", value = "fFlag")
    public int fFlag;
    @SerializedName(alternate = "picFlag", value = "pFlag")
    public int pFlag;
    @SerializedName(alternate = "quantity", value = "qty")
    public int qty;
    @SerializedName(alternate = "acceptTime", value = "aTime")
    public String aTime;
    @SerializedName(alternate = "signFlag", value = "sFlag")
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
        // Turns qty into text for the third column. A quantity of 0 is shown as "0".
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
    /**
     * fFlag values 0, 1 and 2 each map to their own label. Any other value returns an empty
     * string.
     */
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

    /**
     * Equality uses tNo alone, so two rows with the same task number count as one in sets and
     * maps. hashCode uses the same field to stay consistent.
     */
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

    /**
     * Copies only the shared table fields. ClientGuid and ClientName are not copied, and the new
     * item's gx, craftFlag and control flags keep their defaults.
     */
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

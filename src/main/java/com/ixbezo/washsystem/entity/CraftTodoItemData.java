package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

public class CraftTodoItemData extends BaseSeletable implements Tablizable, Toggleable , Serializable {
    public String ClientGuid;
    public String ClientName;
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

    private int openFlag;
    private int sendFlag;

    /**
     * true reads openFlag and false reads sendFlag. Both are 0 until set.
     */
    public int controlFlag(boolean isOpen) {
        if (isOpen)
        {
            return openFlag;
        }
        else
        {
            return sendFlag;
        }
    }

    /**
     * Uses the same boolean switch as controlFlag, so reading back with the same isOpen value
     * returns the flag written here.
     */
    public void setControlFlag(boolean isOpen, int flag) {
        if (isOpen)
        {
            openFlag = flag;
        }
        else
        {
            sendFlag = flag;
        }
    }

    /**
     * Starts collapsed. getToggleState reports this value, and toggleState inverts it.
     */
    private boolean isShow = false;

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    /**
     * Calls chain on each bean in `gx` in list order. A null or empty list is skipped.
     */
    @Override
    public void preToggleData() {
        if (!StringUtils.isListEmpty(gx))
        {
            for (int i = 0; i < gx.size(); i++) {
                NewGxBean bean = gx.get(i);
                bean.chain();
            }
        }
    }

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

    public List<NewGxBean> gx;

    public int craftFlag;
    @Override
    public String getString() {
        return tNo;
    }
    /**
     * fFlag values 0, 1 and 2 each map to their own label. Any other value yields an empty string.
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
     * Only tNo is compared, so rows that differ in other fields but share a task number are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CraftTodoItemData that = (CraftTodoItemData) o;
        return Objects.equals(tNo, that.tNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tNo);
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

/*
 * Collects the inputs of one process card: text fields, five typed selections, client data and
 * pictures to send. setTypeData and showTypeText route a type flag to one of the ks, bz, agentMan,
 * brand and dept fields. They first switch on the flag's hash code, then check equals against a
 * decoded constant, so a hash collision cannot pick the wrong field. clone makes a shallow copy
 * but gives the copy a fresh, empty picture list.
 */
package com.ixbezo.washsystem.entity;

import process.ProcessHandlerHolder;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ProcessCardInputUnit extends BaseSeletable implements Cloneable {
    public boolean requestFocus;//是否请求获得焦点
    public String keyId;
    public String gylc;
    public String cbkh;
    @Deprecated
    public String dhkh;
    public ProcessTypeEntity ks;
    public ProcessTypeEntity bz;
    public ProcessTypeEntity agentMan;
    public ProcessTypeEntity brand;
    public ProcessTypeEntity dept;
    public String ybkh;
    public String title1;
    public int acceptQty;    //接单数量
    public String clientName; //客户名称
    public String clientGuid; //客户ID

    /**
     * Replaced only in clone; setPicInfoToSend fills this same list in place.
     */
    public ArrayList<ImageInfo> imgs = new ArrayList<>();

    /**
     * Clears first, so repeated calls replace the pictures instead of adding to them.
     * getPicInfoToSend hands back this same list, not a copy. A null argument makes addAll throw
     * NullPointerException after the list has already been cleared.
     */
    public void setPicInfoToSend(ArrayList<ImageInfo> albumFiles) {
        imgs.clear();
        imgs.addAll(albumFiles);
    }

    public ArrayList<ImageInfo> getPicInfoToSend() {
        return imgs;
    }

    //设置类型数据的处理器
    public ProcessHandlerHolder processTypeHandler;

    public void setProcessTypeHandlerImpl(ProcessHandlerHolder processTypeHandler) {
        this.processTypeHandler = processTypeHandler;
    }

    /**
     * typeFlag must not be null, since hashCode is called on it. An unknown flag matches no case
     * and changes nothing. A null entity clears the chosen field, so its value helper then returns
     * an empty string.
     */
    public void setTypeData(ProcessTypeEntity entity, String typeFlag) {
        switch (typeFlag.hashCode()) {
            case 875409:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    this.ks = entity;
                break;
            case 777258:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    this.bz = entity;
                break;
            case 19891569:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    this.agentMan = entity;
                break;
            case 701867:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    this.brand = entity;
                break;
            case 1188352:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    this.dept = entity;
                break;
        }
    }

    /**
     * 展示数据
     */
    public String showTypeText(String typeFlag) {
        // Stays empty for a flag with no case or no equals match. Each value helper also turns a
        // null selection into an empty string.
        String typeData = "";
        switch (typeFlag.hashCode()) {
            case 875409:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    typeData = ksValue();
                break;
            case 777258:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    typeData = bzValue();
                break;
            case 19891569:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    typeData = agentManValue();
                break;
            case 701867:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    typeData = brandValue();
                break;
            case 1188352:
                if (typeFlag.equals(CipherUtil.decodeXorUtf8(new byte[]{})))
                    typeData = deptValue();
                break;
        }
        return typeData;
    }

    /**
     * Each value helper returns an empty string for null, so callers can show the text without
     * null checks. The typed helpers read typeName from the selection.
     */
    public String gylcValue() {
        return gylc == null ? "" : gylc;
    }

    public String cbkhValue() {
        return cbkh == null ? "" : cbkh;
    }

    public String ksValue() {
        return ks == null ? "" : ks.typeName;
    }

    public String bzValue() {
        return bz == null ? "" : bz.typeName;
    }

    public String ybkhValue() {
        return ybkh == null ? "" : ybkh;
    }

    public String agentManValue() {
        return agentMan == null ? "" : agentMan.typeName;
    }

    public String brandValue() {
        return brand == null ? "" : brand.typeName;
    }

    public String deptValue() {
        return dept == null ? "" : dept.typeName;
    }

    /**
     * super.clone copies every field by reference, so ks, bz, agentMan, brand, dept and
     * processTypeHandler are shared with the original. Only imgs is new and empty, so pictures are
     * not carried over.
     */
    @Override
    public ProcessCardInputUnit clone() {
        try {
            ProcessCardInputUnit clone = (ProcessCardInputUnit) super.clone();
            clone.imgs = new ArrayList<>();
            return clone;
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

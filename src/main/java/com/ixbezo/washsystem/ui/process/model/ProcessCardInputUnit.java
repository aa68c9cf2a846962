/*
 * Holds one process card entry as public fields, with its images kept in the imgs list. Null-safe
 * getters turn a missing type or text into an empty string. setPicInfoToSend refills the image
 * list in place. clone copies every field but gives the copy its own empty image list.
 */
package com.ixbezo.washsystem.ui.process.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;

import java.util.ArrayList;

/**
 * 用户输入的工艺卡单元，可带图片
 */
public class ProcessCardInputUnit extends BaseSeletable implements Cloneable {
    public String clientName;
    /**
     * 客户Guid
     */
    public String clientGuid;
    public String title1;
    public String keyId;
    /**
     * 准备收的数量
     */
    public int acceptQty;
    public boolean requestFocus;
    public ProcessTypeEntity bz;
    public String cbkh;
    public ProcessTypeEntity ks;
    public String ybkh;
    public String gylc;
    @Deprecated
    public String dhkh;
    /**
     * Only clone replaces this list, and it does so on the copy, so the list returned by
     * getPicInfoToSend is the live one that setPicInfoToSend refills.
     */
    public ArrayList<ImageInfo> imgs = new ArrayList<>();

    @Override
    public String getString() {
        return null;
    }

    /**
     * 获取要发送到后台的图片对象
     */
    public ArrayList<ImageInfo> getPicInfoToSend() {
        return imgs;
    }

    /**
     * Clears first and then copies, so the list keeps its identity. Passing the list returned by
     * getPicInfoToSend leaves it empty, because that is the same list.
     */
    public void setPicInfoToSend(ArrayList<ImageInfo> sendImg) {
        imgs.clear();
        imgs.addAll(sendImg);
    }

    /**
     * Returns the type's typeName, or an empty string when no type is set. bz() works the same
     * way.
     */
    public String ks() {
        return ks == null ? "" : ks.typeName;
    }

    public String bz() {
        return bz == null ? "" : bz.typeName;
    }

    /**
     * This getter and the two below return an empty string in place of null.
     */
    public String cbkh() {
        return cbkh == null ? "" : cbkh;
    }

    public String ybkh() {
        return ybkh == null ? "" : ybkh;
    }

    public String gylc() {
        return gylc == null ? "" : gylc;
    }

    @Override
    public ProcessCardInputUnit clone() {
        try {
            // Object.clone copies fields shallowly, so bz, ks and the strings stay shared with the
            // original. Only imgs is replaced, so the copy starts with no images.
            ProcessCardInputUnit unit = (ProcessCardInputUnit) super.clone();
            //这里要新初始化，不然默认是用的引用，就会add重复的图片进去
            unit.imgs = new ArrayList<>();
            return unit;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Reached only when super.clone throws, in which case the caller gets null.
        return null;
    }
}

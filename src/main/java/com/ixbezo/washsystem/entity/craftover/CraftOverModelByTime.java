/*
 * Expandable craft task record shown by time in a multi-level list, of item type 2 at level 2.
 * autoLoadList takes its PieceSearchStyleGroupDetailEntity children from divideDetails. It
 * describes one task by client, style, craft, employee, start time and end quantity, and builds
 * table columns and a joined string from these fields. rGUID and iFlag answer isCompose and
 * isCancelable.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.util2.StringUtils;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class CraftOverModelByTime extends AbstractExpandableItem<MultiItemEntity> implements Tablizable {

    public String clientGuid;
    public String taskNo;
    public String craftName;
    public String clientName;
    public String clientNo;
    public String styleName;
    public String craftCode;
      public String craftCodeName;
    public int employeeID;

    public String employeeName;
     public String startTime;
     public String aInfo;
    public int craftID;
    public int endQuantity;
    public int id;
    public String rGUID;
    public ArrayList<PieceSearchStyleGroupDetailEntity> divideDetails;

    public int iFlag;//1可取消
    public boolean isCancelable(){
        return iFlag==1;
    }

    public boolean isCompose(){
        // A null or empty rGUID gives false.
        return !TextUtils.isEmpty(rGUID);
    }
    public void autoLoadList() {
        // Null or empty divideDetails adds no sub-items; other entries are appended in list order
        // through the inherited addSubItem.
        if (!StringUtils.isListEmpty(divideDetails)) {
            for (int i = 0; i < divideDetails.size(); i++) {
                addSubItem(divideDetails.get(i));
            }
        }
    }

    @Override
    public String toString() {
        // Order is task number, craft name, client number, style name, end quantity and start
        // time, joined by a decoded separator through StringUtils.joinNonEmptyWith.
        return StringUtils.joinNonEmptyWith(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                taskNo,
                craftName,
                clientNo,
                styleName,
                endQuantity,
                startTime
        );
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public String getColumn1() {
        // Without a client number, the column shows only taskNo. Otherwise it joins the client
        // name, client number, task number and style name. For example, clientNo A1 with taskNo T9
        // shows the client name, A1, T9 and the style, each separated.
        return TextUtils.isEmpty(clientNo)?taskNo:
                clientName +CipherUtil.decodeXorUtf8(new byte[]{})+clientNo+CipherUtil.decodeXorUtf8(new byte[]{})+taskNo+CipherUtil.decodeXorUtf8(new byte[]{})+styleName;
    }

    @Override
    public String getColumn2() {
        // All four parts are joined unconditionally, so a null aInfo or employeeName shows as the
        // text null.
        return craftCodeName+CipherUtil.decodeXorUtf8(new byte[]{})+employeeName+CipherUtil.decodeXorUtf8(new byte[]{})+startTime+CipherUtil.decodeXorUtf8(new byte[]{})+aInfo;
    }

    @Override
    public String getColumn3() {
        // Column 3 is endQuantity behind a decoded prefix, unlike the sibling models, which render
        // quantity through ViewHelper.
        return CipherUtil.decodeXorUtf8(new byte[]{})+endQuantity;
    }

    @Override
    public String getColumn4() {
        return startTime;
    }

}

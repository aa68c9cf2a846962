/*
 * Expandable task record under a client in the craft completion list, of item type 2 at level 2.
 * Its PieceSearchStyleGroupDetailEntity children load from divideDetails, and an isShow flag is
 * driven by the Toggleable methods. It describes a task by client number, task number, style,
 * craft, employee, start time and quantity. These fields feed toString and the table columns.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.util2.StringUtils;

import app.error.ViewHelper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CraftOverTaskListModel extends AbstractExpandableItem<MultiItemEntity> implements Serializable, Tablizable, Toggleable {
    public int subIndex;
    public int parentIndex;
    public int parentIndexInRealList;
    public boolean isShow=false;
    public String cNo,tNo;
    public String  sName;
    public String craftName;
    public String sTime;
    public int tq;
    public String eName,id,ID;
    public String pic;
    public String rGUID;
    public String aInfo;
    public String reReason;
    public int reID;

    public ArrayList<PieceSearchStyleGroupDetailEntity> divideDetails;

    public boolean isCompose(){
        // A non-empty rGUID makes isCompose true.
        return !TextUtils.isEmpty(rGUID);
    }

    public int iFlag;//1可取消
    public boolean isCancelable(){
        // Any iFlag other than 1, including 0, leaves the task non-cancelable.
        return iFlag==1;
    }

    public void autoLoadList() {
        // A null or empty divideDetails adds no children; other entries are added in list order
        // through the inherited addSubItem.
        if (!StringUtils.isListEmpty(divideDetails)) {
            for (int i = 0; i < divideDetails.size(); i++) {
                addSubItem(divideDetails.get(i));
            }
        }
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void preToggleData() {

    }

    @Override
    public void toggleState() {
        // Flips isShow, which starts false, so two calls restore the starting state.
        isShow = !isShow;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the task number, craft, client number, style, quantity and start time in that
        // order with a decoded separator through StringUtils.joinNonEmptyWith.
        return StringUtils.joinNonEmptyWith(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                tNo,
                craftName,
                cNo,
                sName,
                tq,
                sTime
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
        // Client number, task number and style name are always joined, so a null part shows as the
        // text null.
        return cNo +CipherUtil.decodeXorUtf8(new byte[]{})+tNo+CipherUtil.decodeXorUtf8(new byte[]{})+sName;
    }

    @Override
    public String getColumn2() {
        // Craft, employee name, start time and aInfo are always joined, with no check for empty
        // parts.
        return craftName+CipherUtil.decodeXorUtf8(new byte[]{})+eName+CipherUtil.decodeXorUtf8(new byte[]{})+sTime+CipherUtil.decodeXorUtf8(new byte[]{})+aInfo;
    }


    @Override
    public String getColumn3() {
        // Renders tq through ViewHelper.appendIntAndString with an empty string, the same way
        // CraftOverListModel renders its tq column.
        return ViewHelper.appendIntAndString(new StringBuilder(), "", tq);
    }

    @Override
    public String getColumn4() {
        return sTime;
    }

}

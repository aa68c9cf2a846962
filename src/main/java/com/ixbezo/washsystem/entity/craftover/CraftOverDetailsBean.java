/*
 * Expandable detail record of one craft task in a multi-level list, of item type 2 at level 2. Its
 * children are PieceSearchStyleGroupDetailEntity entries loaded from divideDetails. autoLoadList
 * copies those entries into the sub-item list held by AbstractExpandableItem. isShow tracks the
 * expanded state through the Toggleable methods. The column getters and toString build display
 * text from the task, craft, client, staff, time, quantity and price fields.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.util2.StringUtils;

import app.error.ViewHelper;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CraftOverDetailsBean extends AbstractExpandableItem<MultiItemEntity> implements Serializable, Tablizable, Toggleable {
    public boolean isShow=false;
    public String taskNo;
    public String craft;
    public String cno;
    public String sname;
    public String stime;
    public double price;
    public int qty;
    public int iFlag;
    public double amt;
    public String enmae;

    public String cname;

    public String rGUID;
    public int id;
    public ArrayList<PieceSearchStyleGroupDetailEntity> divideDetails;

    public boolean isCompose(){
        // A non-empty rGUID makes isCompose true; null or empty gives false.
        return !TextUtils.isEmpty(rGUID);
    }

    public void autoLoadList() {
        // A null or empty divideDetails adds no sub-items; otherwise entries are added in list
        // order through the inherited addSubItem.
        if (!StringUtils.isListEmpty(divideDetails)) {
            for (int i = 0; i < divideDetails.size(); i++) {
                addSubItem(divideDetails.get(i));
            }
        }
    }

    public boolean isCancelable() {
        // Only iFlag 1 makes the record cancelable.
        return iFlag == 1;
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void toggleState() {
        // Flips isShow, which starts false, so two calls restore the starting state.
        isShow = !isShow;
    }

    @Override
    public void preToggleData() {

    }

    @Override
    public String toString() {
        // Joins, in order, the task number, craft, cno, sname, quantity and start time through
        // StringUtils.joinNonEmptyWith with a decoded separator; qty goes in as an int among the
        // strings.
        return StringUtils.joinNonEmptyWith(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                taskNo,
                craft,
                cno,
                sname,
                qty,
                stime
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
        // All four parts are always joined, so a null cname or sname shows as the text null.
        return cname +CipherUtil.decodeXorUtf8(new byte[]{})+cno+CipherUtil.decodeXorUtf8(new byte[]{})+taskNo+CipherUtil.decodeXorUtf8(new byte[]{})+sname;
    }

    @Override
    public String getColumn2() {
        // When price is 0, the tail is just qty rendered by ViewHelper. Otherwise it is qty, then
        // price, then amt formatted by formatDecimal, each joined by a separator.
        return craft+CipherUtil.decodeXorUtf8(new byte[]{})
                +enmae+CipherUtil.decodeXorUtf8(new byte[]{})
                +stime+CipherUtil.decodeXorUtf8(new byte[]{})
                +(price == 0 ? ViewHelper.appendIntAndString(new StringBuilder(), "", qty) : qty + CipherUtil.decodeXorUtf8(new byte[]{}) + price+CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatDecimal(amt));
    }


    @Override
    public String getColumn3() {
        // The price part, with its own extra separator, appears only for a non-zero price. For
        // example, qty 12 with price 0 gives 12 followed by one separator.
        return qty+CipherUtil.decodeXorUtf8(new byte[]{})+(price == 0 ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatDecimal(price));
    }

    @Override
    public String getColumn4() {
        return stime;
    }
}

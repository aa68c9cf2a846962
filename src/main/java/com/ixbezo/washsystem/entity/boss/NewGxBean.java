/*
 * One process row (name, flag, employee, quantity, time) used both as a multi-type adapter item of
 * type 6 and as a one-column table row. toString joins the parts that are present, and chain
 * stores that text in chainedString, which getString returns. So getString gives null until chain
 * has run, and it keeps the old text if fields change afterwards.
 */
package com.ixbezo.washsystem.entity.boss;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

public class NewGxBean extends BaseSeletable implements MultiItemEntity, Tablizable {
    public int SN;
    public String cName;
    public int cFlag;
    public String eName;
    public int eQty;
    public String eId;
    public String sTime;

    public String code;

    public String chainedString;

    public void chain() {
        chainedString = toString();
    }

    @Override
    public String getString() {
        return chainedString;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    @Override
    public String toString() {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cName)) {
            list.add(cName);
        }
        if (!TextUtils.isEmpty(eName)) {
            list.add(eName);
        }
        // A zero quantity is left out. For example, cName A with eQty 0 and sTime set yields only
        // the name and the time.
        if (eQty != 0) {
            list.add(eQty + "");
        }
        if (!TextUtils.isEmpty(sTime)) {
            list.add(sTime);
        }
        return StringUtils.joinStrings(list);
    }

    @Override
    public String getColumn1() {
        return toString();
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    /**
     * cFlag picks the ThemeValues entry: 0 and 1 each map to their own value, and every other flag
     * falls back to itemHeight.
     */
    public int getTextColor() {
        if (cFlag == 0) {
            return ThemeValues.smallTextSize;
        }
        if (cFlag == 1) {
            return ThemeValues.buttonHeight;
        }
        return ThemeValues.itemHeight;
    }
}

/*
 * Raw chemical entry used in a spinner and a selection list. Its text adds quantity and a shared
 * counter once quantity differs from its starting value.
 */
package com.ixbezo.washsystem.entity;

import selection.SelectableItem2;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import spinner.NiceSpinnerItem;

public class RawChemicalEntity extends BaseEntity implements NiceSpinnerItem, SelectableItem2 {

    /**
     * Static, so one value is shared by every instance and appears in each instance's getString.
     */
    public static int jishu = 1;

    /**
     * ClassID : 3
     * RawGuid : edae22c6-9c4f-4c12-9e7e-0468e1c5dcd8
     * RawName : 绿边
     * RawPrice : 0
     */

    public int ClassID;
    public String rawGuid;
    public String rawName;
    public double rawPrice;
    public String RawUnit;
    public int isValid;


    public String quantity = CipherUtil.decodeXorUtf8(new byte[]{});//个数

    @Override
    public String getString() {

        // quantity is set at creation by the same decode call that this check compares against.
        // While quantity still equals that text, only rawName is shown.
        if(TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}), quantity)){
            return rawName;
        }

        return rawName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + jishu;
    }


    /**
     * Private backing flag for isSelected and setSelected; it is false on creation.
     */
    private boolean select = false;
    @Override
    public boolean isSelected() {
        return select;
    }

    @Override
    public void setSelected(boolean select) {
        this.select = select;
    }
}

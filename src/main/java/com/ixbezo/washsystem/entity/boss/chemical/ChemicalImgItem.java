/*
 * A selectable image entry tied to a supplier and an input date, shown as table item type 2.
 * fullUrl builds the picture address by passing picName and the isBig flag to
 * Constans.buildFullUrl. getString returns toString, which puts inputDate and supplierName behind
 * decoded labels.
 */
package com.ixbezo.washsystem.entity.boss.chemical;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class ChemicalImgItem extends BaseSeletable implements Tablizable {
    public String picName;

    public String inputDate;

    public String supplierName;

    public String fullUrl(boolean isBig) {
        return Constans.buildFullUrl(picName, isBig);
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        // Supplier and date share the first cell, joined by a decoded separator, while columns 2
        // to 4 stay blank.
        return supplierName +CipherUtil.decodeXorUtf8(new byte[]{}) +
                inputDate;
    }

    @Override
    public String getColumn2() {
        return "";
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        return CipherUtil.decodeXorUtf8(new byte[]{}) +
                inputDate + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                supplierName + '\'' +
                "}";
    }
}

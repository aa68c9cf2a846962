/*
 * One chemical record, read from JSON, that serves as a selectable table row and a list item. The
 * four columns carry name with unit price, quantity, fee, and supplier with date. provideAllPics
 * splits picNames and sends each piece through fullPicName to build a list of addresses, and
 * provideFirstPic takes the first of them. IsPay drives txtColor's choice of theme value.
 */
package com.ixbezo.washsystem.entity.boss.chemical;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ChemicalItem extends BaseSeletable implements Tablizable, com.ixbezo.washsystem.model.ListItem2 {

    /**
     * Gson fills this from either a "rawName" or a "GoodName" key and writes it back under
     * "rawName".
     */
    @SerializedName(value = "rawName", alternate = "GoodName")
    public String rawName;

    public String quantity;

    public String freight;

    public String fee;

    public String picName;
    public String picNames;

    public String unitPrice;

    public String supplierName;

    public String memo;
    public String isPay;

    public String inputDate;


    /**
     * TextUtils.equals tolerates a null isPay, so an unset flag needs no separate null check here.
     */
    public boolean IsPay() {
        return TextUtils.equals(isPay, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * The address is the legacy base URL, then a decoded path segment, then the given name. It
     * takes a parameter rather than reading picName, so it can serve each piece of picNames.
     */
    public String fullPicName(String pic) {
        return new StringBuilder().append(Constans.getLegacyBaseUrl())
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(pic).toString();
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        // Name and unit price are joined by a decoded separator into one cell.
        return rawName + CipherUtil.decodeXorUtf8(new byte[]{}) + unitPrice;
    }

    @Override
    public String getColumn2() {
        return quantity;
    }

    @Override
    public String getColumn3() {
        return fee;
    }

    @Override
    public String getColumn4() {
        // Supplier and input date are joined into the last cell the same way as the first column.
        return supplierName + CipherUtil.decodeXorUtf8(new byte[]{}) + inputDate;
    }

    @Override
    public String getString() {
        return toString();
    }

    /**
     * A null or empty picNames gives an empty list, not null. Otherwise each piece becomes one
     * full address, in the order the pieces appear.
     */
    public ArrayList<String> provideAllPics() {
        ArrayList<String> res = new ArrayList<>();
        if (!TextUtils.isEmpty(picNames)) {
            // String.split treats the decoded separator as a regular expression, and it drops
            // trailing empty pieces.
            String[] arr = picNames.split(CipherUtil.decodeXorUtf8(new byte[]{}));
            for (String s : arr) {
                res.add(fullPicName(s));
            }
        }
        return res;
    }

    /**
     * Rebuilds the whole list just to read its head. It returns "" when there are no pictures, so
     * callers never get null.
     */
    public String provideFirstPic() {
        ArrayList<String> pics = provideAllPics();
        if (!StringUtils.isListEmpty(pics)) {
            return pics.get(0);
        }
        return "";
    }

    @Override
    public String toString() {
        // Prints date, supplier and name behind labels, each followed by a quote, then quantity,
        // unit price, freight and fee joined by decoded separators.
        return CipherUtil.decodeXorUtf8(new byte[]{}) +
                inputDate + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                supplierName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                rawName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                quantity + CipherUtil.decodeXorUtf8(new byte[]{}) +
                unitPrice + CipherUtil.decodeXorUtf8(new byte[]{}) +
                freight + CipherUtil.decodeXorUtf8(new byte[]{}) +
                fee +
                "}";
    }

    /**
     * Returns ThemeValues.itemHeight when IsPay() is true and ThemeValues.smallTextSize otherwise.
     */
    public int txtColor() {
        if (IsPay()) {
            return ThemeValues.itemHeight;
        }
        return ThemeValues.smallTextSize;
    }
}

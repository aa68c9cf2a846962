/*
 * Holds one send/receive tracking record. toMap gives a three-column row of task number, client
 * number and quantity, with text weights 1, 2 and 1 in that order. getHiddenRow1 gives a labelled
 * craft line.
 */
package com.ixbezo.washsystem.entity.newhome;

import config.constants.StringConstants;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletableWithoutSerilizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.Arrays;

import com.quatatia.datastructure.TablizedArrayMap;

public class TrackerSendReceiveBean extends BaseSeletableWithoutSerilizable implements Serializable, Toggleable {
    public String craft;
    public String taskNo;
    public String StyleName;
    public String clientNo;
    /**
     * Gson fills quantity from either the "quantity" or the "value" key.
     */
    @SerializedName(value = "quantity" , alternate = "value")
    public int quantity;
    public boolean toggleState = false;

    @Override
    public String getString() {
        return "";
    }

    /**
     * As in the over-stock bean, the quantity column is the number followed by
     * StringConstants.primaryText.
     */
    public TablizedArrayMap toMap() {
        TablizedArrayMap map = TablizedArrayMap.createWithTextWeights(Arrays.asList(new String[]{taskNo, clientNo, quantity + StringConstants.primaryText})
                , Arrays.asList(new Integer[]{1, 2, 1})
        );
        return map;
    }

    /**
     * Empty when craft is empty; otherwise an encoded label followed by craft.
     */
    public String getHiddenRow1() {
        if(TextUtils.isEmpty(craft)) {
            return "";
        }
        return CipherUtil.decodeXorUtf8(new byte[]{-111, 7, -60, -112}) + craft;
    }

    //region for Toggleable begin

    @Override
    public void toggleState() {
        // Starts false, and each call inverts it.
        toggleState = !toggleState;
    }

    @Override
    public void preToggleData() {

    }

    @Override
    public boolean getToggleState() {
        return toggleState;
    }

    //endregion for Toggleable end
}

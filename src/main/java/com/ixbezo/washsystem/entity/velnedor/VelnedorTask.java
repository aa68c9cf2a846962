/*
 * Describes one task with client, style, quantity and send details, and can be selected through
 * SelectableItem2. danInfo builds a two-part summary from the client and style fields. leftString
 * and rightString split the same data into two display halves. The selected field is the state
 * that isSelected and setSelected share.
 */
package com.ixbezo.washsystem.entity.velnedor;

import app.util2.StringUtils;

import selection.SelectableItem2;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class VelnedorTask implements SelectableItem2, Serializable
{
    public String ClientGuid;

    public String ClientNo;
    public String ClientName;
    public String taskNo;
    public int    quantity;
    public String StyleName;
    public String sendTime;
    public String acceptTime;
    public String SendCraftStyle;


    public String danInfo()
    {
        StringBuilder clientInfo = new StringBuilder();
        // Client fields go through joinNonEmptyWith, so empty ones are dropped. quantity is passed
        // as an int.
        clientInfo.append(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),ClientName,ClientNo,quantity,taskNo));
        clientInfo.append(CipherUtil.decodeXorUtf8(new byte[]{}));

        StringBuilder styleInfo = new StringBuilder();
        styleInfo.append(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),StyleName,sendTime));
        styleInfo.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        // SendCraftStyle is appended directly, so a null value appends the text null.
        styleInfo.append(SendCraftStyle);
        return clientInfo.toString() +
                styleInfo.toString();
    }

    public boolean selected = false;
    @Override
    public String getString()
    {
        // Returns an empty string rather than a label.
        return "";
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String leftString()
    {
        String tmp;
        // The send time and the separator before it are added only when sendTime is non-empty.
        if (TextUtils.isEmpty(sendTime))
        {
            tmp = "";
        } else
        {
            tmp = CipherUtil.decodeXorUtf8(new byte[]{}) + sendTime;
        }
        // The other fields are concatenated without checks, so a null one shows as the text null.
        return taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + ClientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + ClientName + tmp;
    }


    public String rightString()
    {
        // quantity appears as a decimal number, for example 12, between StyleName and
        // SendCraftStyle.
        return StyleName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + SendCraftStyle;
    }



}

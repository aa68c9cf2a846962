/*
 * Schedule row of item type 3 with three text columns and a hidden flag that starts true and flips
 * on each toggleState call. Column 2 joins cNo, CraftCodeName and qty into a builder passed to
 * a_2.g, and column 3 returns craft after a regex replaceAll.
 */
package com.ixbezo.washsystem.entity.home;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

public class GetManagerHome_ScheduleListItem implements MultiItemEntity , Toggleable{
    public String client;
    public String taskNo;
    public String craft;
    public int qty;
    public String cNo;
    public String sName;
    public String CraftCodeName;
    public boolean hidden = true;

    @Override
    public int getItemType() {
        return 3;
    }

    public String getColumn1(){
        return client +CipherUtil.decodeXorUtf8(new byte[]{})+taskNo+CipherUtil.decodeXorUtf8(new byte[]{})+sName;
    }

    public String getColumn2(){
        StringBuilder builder = new StringBuilder().append(cNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(CraftCodeName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(qty);
        return a_2.g(new byte[]{83}, builder);
    }

    public String getColumn3(){
        // replaceAll reads its first argument as a regular expression, so any special characters
        // in it act as patterns, not literal text.
        return craft.replaceAll(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void preToggleData() {

    }

    @Override
    public boolean getToggleState() {
        return hidden;
    }

    @Override
    public void toggleState() {
        // getToggleState reports hidden, so a new item reads true until it is toggled.
        hidden = !hidden;
    }
}

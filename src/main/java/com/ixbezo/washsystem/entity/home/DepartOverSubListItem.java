/*
 * Child row of item type 3 under a DepartOverListItem: column 1 joins tNo, cNo and sName, and
 * column 2 joins qty and sTime.
 */
package com.ixbezo.washsystem.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.craftover.clickcomponent.Clickable;

public class DepartOverSubListItem implements MultiItemEntity, Clickable {
    public int qty ;
    public String tNo;
    public String cNo;
    public String sName;
    public String sTime;

    @Override
    public void setHasClick(boolean hasClicked) {

    }

    public boolean hasClicked() {
        return false;
    }

    public String getColumn1(){
        return tNo +CipherUtil.decodeXorUtf8(new byte[]{})+cNo  +CipherUtil.decodeXorUtf8(new byte[]{})+sName;
    }

    public String getColumn2(){
         return qty+CipherUtil.decodeXorUtf8(new byte[]{})+sTime;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

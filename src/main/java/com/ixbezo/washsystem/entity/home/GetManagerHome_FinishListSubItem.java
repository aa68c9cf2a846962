/*
 * Finished-task child row of item type 3 under GetManagerHome_FinishListitem. Column 1 joins tNo,
 * cNo, cName and sName into a builder that is passed to a_2.g, and column 2 joins craftName, tq
 * and sTime.
 */
package com.ixbezo.washsystem.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.crypto.CipherUtil;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.ui.craftover.clickcomponent.Clickable;

public class GetManagerHome_FinishListSubItem implements MultiItemEntity, Clickable {
    public String tNo;
    public String cNo;
    public String sName;
    public String craftName;
    public int tq;
    public String cName;
    public String sTime;

    @Override
    public void setHasClick(boolean hasClicked) {

    }

    public boolean hasClicked() {
        return false;
    }

    public String getColumn1(){
        StringBuilder builder = new StringBuilder().append(tNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(cNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(cName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sName);
        return a_2.g(new byte[]{83}, builder);
    }

    public String getColumn2(){
         // Unlike column 1, this string is returned directly and does not go through a_2.g.
         return craftName +CipherUtil.decodeXorUtf8(new byte[]{})+tq +CipherUtil.decodeXorUtf8(new byte[]{})+sTime;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

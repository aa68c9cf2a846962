/*
 * A list row that always reports item type 3, with two column getters: the first joins tNo, name
 * and cNo, the second joins craft and qty, using separators from CipherUtil.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.crypto.CipherUtil;

public class GetManagerHome_WaitListItem implements MultiItemEntity {
    public int qty;
    public String name;
    public String cNo;

    public int flag;
    public String craft;
    public String tNo;

    public String getColumn1() {
        return tNo + CipherUtil.decodeXorUtf8(new byte[]{}) + name + CipherUtil.decodeXorUtf8(new byte[]{}) + cNo;
    }

    public String getColumn2() {
        return craft + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

/*
 * Forms one detail row under an EmpSubmitByCraft parent, with item type 1. Three table cells are
 * filled from its time, cut, task, style, quantity, price and amount fields. descModel returns an
 * EmpSubmitByCraftDetailDesc, the header variant for which isHeader is true.
 */
package com.ixbezo.washsystem.entity;

import app.core.AppUpdater;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class EmpSubmitByCraftDetail extends BaseSeletable implements Tablizable, MultiItemEntity{
    public int id;
    public String time;
    public String cutNo;
    public String taskNo;
    public String styleName;
    public String styleNo;
    public String clientName;
    public int submitQty;
    public double amount;
    public double price;

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String getColumn1() {
        // Puts the sfPriceClothMainCode string resource, read through AppUpdater's context,
        // directly after cutNo and before the task number.
        return time + CipherUtil.decodeXorUtf8(new byte[]{}) + cutNo + AppUpdater.getContext().getString(R.string.sfPriceClothMainCode) + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo;
    }

    @Override
    public String getColumn2() {
        // Includes amount here, and column 3 shows it again next to quantity and price.
        return styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + styleNo + CipherUtil.decodeXorUtf8(new byte[]{}) + submitQty + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }

    @Override
    public String getColumn3() {
        return submitQty + CipherUtil.decodeXorUtf8(new byte[]{}) + price + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public boolean isHeader() {
        return false;
    }

    public static EmpSubmitByCraftDetail descModel() {
        return new EmpSubmitByCraftDetailDesc();
    }
}

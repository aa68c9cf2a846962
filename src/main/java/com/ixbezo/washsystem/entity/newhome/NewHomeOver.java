/*
 * An expandable item at level 2 with item type 2 that also serves as a table row: name, dan with
 * tertiaryText, qty with primaryText, and no fourth column. Gson fills amt from "amt" or "fee" and
 * task from "task" or "list". autoLoadList must then be called to add the tasks as sub-items of
 * this item.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import config.constants.StringConstants;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class NewHomeOver extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Tablizable {

    @Override
    public String getColumn1() {
        return name;
    }

    @Override
    public String getColumn2() {
        return dan + StringConstants.tertiaryText;
    }

    @Override
    public String getColumn3() {
        return qty + StringConstants.primaryText;
    }

    @Override
    public String getColumn4() {
        // Returns null, so the fourth column has no text.
        return null;
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public int qty;
    public int dan;
    @SerializedName(value = "amt", alternate = "fee")
    public String amt;
    public String name;
    @SerializedName(value = "task", alternate = "list")
    public ArrayList<NewHomeOverTask> task;

    public String getQtyString() {
        return qty + StringConstants.primaryText;
    }

    /**
     * Returns an empty string when amt is null or empty; otherwise amt followed by secondaryText.
     */
    public String getAmtString() {
        String temp1 = "";
        if (!TextUtils.isEmpty(amt)) {
            temp1 = amt + StringConstants.secondaryText;
        }
        return temp1;
    }

    /**
     * Adds each task as a sub-item in list order; a null or empty task list adds nothing.
     */
    public void autoLoadList() {
        if (!StringUtils.isListEmpty(task)) {
            for (int i = 0; i < task.size(); i++) {
                addSubItem(task.get(i));
            }
        }
    }

    @Override
    public String toString() {
        // The task list is written through its own toString, so each NewHomeOverTask appears in
        // its own form.
        return CipherUtil.decodeXorUtf8(new byte[]{}) + name +
                '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) + qty +
                CipherUtil.decodeXorUtf8(new byte[]{}) + dan +
                CipherUtil.decodeXorUtf8(new byte[]{}) + amt +
                '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) + task +
                "}";
    }
}

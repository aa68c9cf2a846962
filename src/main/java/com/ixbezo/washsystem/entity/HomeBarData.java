/*
 * Home list row that holds a group flag and a JSON payload, and gives an item type to the
 * multi-type adapter.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeBarData implements MultiItemEntity {
    public boolean group;
    public String json;

    public int type;


    /**
     * type stays 0 here, so getItemType returns 0 unless itemMaker or a later write sets it.
     */
    public HomeBarData(boolean group, String json) {
        this.group = group;
        this.json = json;
    }

    /**
     * Builds the row, then sets type to t, so the item type comes from t.
     */
    public static HomeBarData itemMaker(boolean group, String json,int t) {
        HomeBarData d = new HomeBarData(group, json);
        d.type = t;
        return d;
    }

    /**
     * -1 is read as 1: itemMaker(false, json, -1) gives 1, and itemMaker(false, json, 4) gives 4.
     */
    @Override
    public int getItemType() {
        if(type == -1) {
            return 1;
        }else {
            return type;
        }
    }
}

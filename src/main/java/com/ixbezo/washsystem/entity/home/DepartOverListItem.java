/*
 * Level-1 expandable row for one client, showing dan and qty and carrying DepartOverSubListItem
 * children. Children come from batchList, either set directly and then loaded with autoLoadList,
 * or passed to fillData, which copies the source and loads it. The adapter sees item type 0 for
 * these rows.
 */
package com.ixbezo.washsystem.entity.home;

import app.util2.StringUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.crypto.CipherUtil;

import config.constants.StringConstants;

import java.util.ArrayList;

import com.quatatia.datastructure.RanArrayMap;

public class DepartOverListItem extends AbstractExpandableItem<DepartOverSubListItem> implements MultiItemEntity{
    public int dan;
    public int qty;
    public String client;
    public String methods;
    public String code;
    public ArrayList<DepartOverSubListItem> batchList;
    public RanArrayMap<String,String> params;
    public String cid;


    public void autoLoadList(){
        // A null or empty batchList adds no children.
        if (!StringUtils.isListEmpty(batchList)){
            for (int i = 0; i < batchList.size(); i++) {
                addSubItem(batchList.get(i));
            }
        }
    }

    public String getColumn1() {
      return client;
    }

    public String getDanString(){
        return ""+dan+StringConstants.tertiaryText;
    }

    public String getQtyString(){
        return ""+qty + StringConstants.primaryText;
    }

    public String getColumn2() {
        return  getDanString()   + CipherUtil.decodeXorUtf8(new byte[]{}) + getQtyString();
    }

    public void fillData(ArrayList<DepartOverSubListItem> source) {
        // A null or empty source leaves batchList and the existing children as they were.
        if (StringUtils.isListEmpty(source)) return;
        // A new list is made, so later adds or removals on source do not change batchList.
        batchList = new ArrayList<>();
        batchList.addAll(source);
        autoLoadList();
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}

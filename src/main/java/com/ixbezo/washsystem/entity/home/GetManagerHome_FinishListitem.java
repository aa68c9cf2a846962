/*
 * Level-1 expandable row for one employee, showing empName and the dan and qty totals with their
 * StringConstants suffixes. Its children are the taskList entries, added only when autoLoadList is
 * called. Because this class has no fillData, taskList must be set before that call.
 */
package com.ixbezo.washsystem.entity.home;

import app.util2.StringUtils;

import config.constants.StringConstants;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class GetManagerHome_FinishListitem extends AbstractExpandableItem<GetManagerHome_FinishListSubItem> implements MultiItemEntity {
    public int dan;
    public int qty;
    public String empName;
    public ArrayList<GetManagerHome_FinishListSubItem> taskList;

    public void autoLoadList(){
        // A null or empty taskList adds no children.
        if (!StringUtils.isListEmpty(taskList)){
            for (int i = 0; i < taskList.size(); i++) {
                addSubItem(taskList.get(i));
            }
        }
    }

    public String getColumn1() {
      return empName;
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

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}

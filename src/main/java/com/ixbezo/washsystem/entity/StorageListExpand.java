/*
 * Header row of an expandable list that holds cName and three counts (cr, sr, ss). It shows them
 * as four table columns or as one joined line. It takes its task entries as sub-items only when
 * autoLoadList is called, so until then the row has no children even if taskList is filled.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

public class StorageListExpand<T> extends AbstractExpandableItem<MultiItemEntity> implements ListItemText, Tablizable {
    public String cName;
    public int cr;
    public int sr;
    public int ss;
    public ArrayList<BaseStorageTaskListExpandable> taskList;

    /**
     * Copies each non-null entry of taskList, in list order, into the sub-items; a null or empty
     * taskList leaves the row without children.
     */
    public void autoLoadList() {
        if (StringUtils.isListEmpty(taskList)) return;
        for (int i = 0; i < taskList.size(); i++) {
            BaseStorageTaskListExpandable des = taskList.get(i);
            if (des != null) addSubItem(des);
        }
    }

    @Override
    public int getItemType() {
        // View type 3, the same value StorageListNew2 reports.
        return 3;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(cName, cr, sr, ss);
    }

    @Override
    public String getColumn1() {
        return cName;
    }

    @Override
    public String getColumn2() {
        return String.valueOf(cr);
    }

    @Override
    public String getColumn3() {
        return String.valueOf(sr);
    }

    @Override
    public String getColumn4() {
        return String.valueOf(ss);
    }
}

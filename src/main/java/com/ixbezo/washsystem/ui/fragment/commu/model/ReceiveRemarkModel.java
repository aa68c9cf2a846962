/*
 * List entry of multi-item type 8 holding one intro string; all four table columns return null.
 */
package com.ixbezo.washsystem.ui.fragment.commu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.type.ItemType;

public class ReceiveRemarkModel implements Tablizable, MultiItemEntity {
    public String intro;

    @Override
    public String getColumn1() {
        return null;
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return ItemType.ItemType_8;
    }

    /**
     * Factory that stores the given string as intro, the only field the class has.
     */
    public static ReceiveRemarkModel introModel(String num) {
        ReceiveRemarkModel model = new ReceiveRemarkModel();
        model.intro = num;
        return model;
    }
}

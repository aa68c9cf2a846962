/*
 * List entry of multi-item type 5 that carries an intro string, a parent task and two display
 * flags; all four table columns return null.
 */
package com.ixbezo.washsystem.ui.fragment.commu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.type.ItemType;

public class ReceiveIntroModel implements Tablizable, MultiItemEntity {
    public ReceiveSendTaskListNew parent;
    public String intro;
    public boolean showDesc;
    public boolean showBtn;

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
        return ItemType.ItemType_5;
    }

    /**
     * Factory that sets only intro, so parent stays null and both flags stay false.
     */
    public static ReceiveIntroModel introModel(String num) {
        ReceiveIntroModel model = new ReceiveIntroModel();
        model.intro = num;
        return model;
    }
}

/*
 * Intro text row for a list with item type 5. It has no column texts and can optionally link to
 * its parent task.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ReceiveIntroModel implements Tablizable, MultiItemEntity {

    public String intro;
    public ReceiveSendTaskListNew parent;
    public boolean showDesc;
    public boolean showBtn;

    /**
     * Sets only intro; parent stays null and showDesc and showBtn stay false until the caller sets
     * them.
     */
    public static ReceiveIntroModel introModel(String intro){
        ReceiveIntroModel model = new ReceiveIntroModel();
        model.intro = intro;
        return model;
    }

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
        return 5;
    }
}

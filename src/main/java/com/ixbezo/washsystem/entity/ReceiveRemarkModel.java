/*
 * A list item of type 8 that carries a single remark text in intro. It also takes part in the
 * table interface, but all four of its columns are null.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ReceiveRemarkModel implements Tablizable, MultiItemEntity {
    public String intro;
    /**
     * Factory that genHiddenItems calls with the trimmed sFlag, and only when that text is not
     * blank, so intro is never empty there.
     */
    public static ReceiveRemarkModel introModel(String intro) {
        ReceiveRemarkModel model = new ReceiveRemarkModel();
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
        return 8;
    }
}

/*
 * Holds detail task rows and a shared picture list. Before the rows are used, setFactory or
 * setFactory2 copies the parent order's fromCode and fromName onto every row and gives each row a
 * reference to this same pic list.
 */
package com.ixbezo.washsystem.entity.MakeOrder;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.PictureEntity;

import java.util.ArrayList;

//注意规定命名
public class MakeOrderDetailData {
    public ArrayList<MakeOrderDetailModel> task;
    public ArrayList<PictureEntity> pic;

    public void setFactory(MakeOrderModel model) {

        if (!StringUtils.isListEmpty(task)) {
            for (MakeOrderDetailModel m : task) {
                m.fromCode = model.fromCode;
                m.fromName = model.fromName;
                m.pic = this.pic;
            }
        }

    }

    /**
     * Same copy as setFactory, but reads the source fields from a MakeOrderModel2. When
     * isListEmpty reports the task list empty, no row is touched.
     */
    public void setFactory2(MakeOrderModel2 model) {
        if (!StringUtils.isListEmpty(task)) {
            for (MakeOrderDetailModel m : task) {
                m.fromCode = model.fromCode;
                m.fromName = model.fromName;
                m.pic = this.pic;
            }
        }
    }
}

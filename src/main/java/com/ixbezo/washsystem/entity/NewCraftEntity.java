/*
 * Holds a craft name and its list of process entries (gx), and lets callers test, set or invert
 * the selection of every entry at once or flip one entry. It can also copy itself with a freshly
 * built entry list.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCraftEntity extends BaseEntity implements Cloneable {
    public String craftName;
    public List<GxBean> gx; //工序列表
    public ArrayList<GxBean> filltered = new ArrayList<>();

    /**
     * Returns true only when every entry in gx is selected, so an empty list yields true; gx must
     * not be null here or in setAllSelected.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < gx.size(); i++) {
            if (gx.get(i).isSelected() == false) {
                return false;
            }
        }
        return true;
    }

    public void setAllSelected(boolean flag) {
        for (int i = 0; i < gx.size(); i++) {
            gx.get(i).setSelected(flag);
        }
    }

    /**
     * If all entries are selected, all are cleared; otherwise, including a partly selected list,
     * all become selected.
     */
    public void toggleSelectStata() {
        boolean flag = isAllSelected();
        setAllSelected(!flag);
    }

    /**
     * Flips one entry and returns its state after the flip.
     */
    public boolean toggleSubGxSelect(GxBean gxBean) {
        gxBean.setSelected(!gxBean.isSelected());
        return gxBean.isSelected();
    }

    @Override
    public NewCraftEntity clone() {
        try {
            NewCraftEntity newCraftEntity = (NewCraftEntity) super.clone();
            newCraftEntity.craftName = this.craftName;
            // The copy gets a new list filled with each entry's clone(), so adding or removing
            // entries on the copy leaves the original list alone; a null or empty source gives an
            // empty list.
            newCraftEntity.gx = new ArrayList<>();
            if (!StringUtils.isListEmpty(this.gx)) {
                for (int i = 0; i < this.gx.size(); i++) {
                    GxBean gxBean = gx.get(i).clone();
                    newCraftEntity.gx.add(gxBean);
                }
            }
            // The filtered list is not copied; the clone always starts with an empty one.
            newCraftEntity.filltered = new ArrayList<>();
            return newCraftEntity;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Holds one craft row that can be picked in a selection list, tracking both its current pick and
 * whether it was picked to begin with. The original state is read from ID alone, so isChanged
 * compares against that state and autoSetSelect restores it.
 */
package com.ixbezo.washsystem.entity;

import selection.SelectableItem2;

import java.io.Serializable;

public class ProcessEntityExtra implements Serializable , SelectableItem2 {


    public int ID;//为0表示原本未选中
    public int CraftID;//工艺ID
    public String CraftCode;//工艺编码
    public String CraftCodeName;
    public float Price;//工价
    public int IsAuto;
    public String TaskNo;//任务单号
    public String CraftName;//工艺名称
    public int colorFlag;//颜色标识

    @Override
    public String getString() {
        return CraftCodeName;
    }

    public boolean isSelected;



    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * True when the current pick differs from the original one. For example, ID 0 with isSelected
     * true gives true.
     */
    public boolean isChanged(){
        return isOriginalSlected() != isSelected;
    }

    public boolean isOriginalSlected(){
        return ID != 0;
    }

    public boolean autoSetSelect(){
        isSelected = isOriginalSlected();
        return isSelected;
    }

    @Override
    public void setSelected(boolean b) {
        isSelected = b;
    }



}

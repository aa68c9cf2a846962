/*
 * A selectable craft whose employees are SearchEmployeeEntity items. It keeps its selection in its
 * own select field and is labeled by craftName.
 */
package com.ixbezo.washsystem.entity.boss.production;

import selection.SelectableItem2;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.List;

public class NewCraftList2 implements SelectableItem2 {

    public String craftName;

    public String craftCode;

    public List<SearchEmployeeEntity> employeelist;

    public boolean select;

    @Override
    public String getString() {
        return craftName;
    }

    @Override
    public boolean isSelected() {
        return select;
    }

    @Override
    public void setSelected(boolean select) {
        this.select = select;
    }

}

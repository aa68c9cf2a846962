/*
 * A selectable craft with its code, name and assigned employees. Its own select field holds the
 * selection state, in place of any state kept by BaseSeletable. clone builds a separate copy whose
 * employee list holds clones of each Employeelist, so changing the copy's list leaves the
 * original's alone.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;
import java.util.List;

public class CraftList extends BaseSeletable implements Cloneable {

    public String craftName;

    public String craftCode;

    public List<Employeelist> employeelist;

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

    /**
     * Builds a new object rather than calling super.clone. employeelist must not be null, or
     * size() throws a NullPointerException.
     */
    @Override
    public CraftList clone() {
        CraftList craftList = new CraftList();
        craftList.craftCode = this.craftCode;
        craftList.craftName = this.craftName;
        craftList.select = this.select;
        // A new list is made so adding or removing entries on the copy does not touch the source
        // list.
        craftList.employeelist = new ArrayList<>();
        for (int i = 0; i < employeelist.size(); i++) {
            craftList.employeelist.add(employeelist.get(i).clone());
        }
        return craftList;
    }
}

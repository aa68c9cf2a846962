/*
 * A selectable craft whose Employeelist2 entries carry counts, ratios and flags. The select field
 * holds the selection state. toGroupIdTag turns code and name into an IdTagEntity. clone copies
 * the craft, gives it a fresh list of cloned employees and clears each clone's selection, so the
 * copy starts with no employee selected.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CraftList2 extends BaseSeletable implements Cloneable {

    public String craftName;

    public String craftCode;

    public List<Employeelist2> employeelist;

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
     * Code and name become the entity's first two arguments, and null is passed for the third.
     */
    public IdTagEntity toGroupIdTag(){
        return new IdTagEntity(craftCode,craftName,null);
    }


    @Override
    public CraftList2 clone() {
        CraftList2 craftList = new CraftList2();
        craftList.craftCode = this.craftCode;
        craftList.craftName = this.craftName;
        craftList.select = this.select;
        craftList.employeelist = new ArrayList<>();
        for (int i = 0; i < employeelist.size(); i++) {
            Employeelist2 cloned = employeelist.get(i).clone();
            // Only the copies are deselected, so the source list keeps its selection.
            cloned.setSelected(false);
            craftList.employeelist.add(cloned);
        }
        return craftList;
    }
}

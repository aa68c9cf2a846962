/*
 * Gives an entity two selection flags: selected is the committed state and tempSelected a draft.
 * stateFromSelectToTemp copies the committed state into the draft, and stateFromTempToSelect
 * commits the draft; without the commit, selected stays unchanged.
 */
package model;

import com.ixbezo.washsystem.entity.BaseEntity;

import selectable.SelectableItem;

public abstract class BaseSelectableItem extends BaseEntity implements SelectableItem {
    private boolean selected;
    /** A pending choice, confirmed into selected by stateFromTempToSelect. */
    private boolean tempSelected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isTempSelected() {
        return tempSelected;
    }

    public void setTempSelected(boolean tempSelected) {
        this.tempSelected = tempSelected;
    }

    public void stateFromTempToSelect() {
        setSelected(isTempSelected());
    }

    public void stateFromSelectToTemp() {
        setTempSelected(isSelected());
    }
}

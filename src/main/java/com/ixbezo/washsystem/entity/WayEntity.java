/*
 * A selectable option labelled by wayName. isSelect starts false and holds the state that
 * isSelected reads and setSelected writes.
 */
package com.ixbezo.washsystem.entity;

import selection.SelectableItem2;

public class WayEntity extends BaseEntity implements SelectableItem2 {
    public String wayId;
    public String wayName;
    public boolean isSelect = false;

    @Override
    public String getString() {
        return wayName;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelect = selected;
    }
}

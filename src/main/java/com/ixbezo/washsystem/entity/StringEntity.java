/*
 * Selectable wrapper around one string. getString returns the string, and the selected flag is
 * read and written directly; it starts false unless the two-argument constructor sets it.
 */
package com.ixbezo.washsystem.entity;

public class StringEntity extends BaseSeletable {
    public String string;
    public boolean selected;
    @Override
    public String getString() {
        return string;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StringEntity(String string) {
        this.string = string;
        this.selected = false;
    }

    public StringEntity(String string, boolean isSelected) {
        this.string = string;
        this.selected = isSelected;
    }
}

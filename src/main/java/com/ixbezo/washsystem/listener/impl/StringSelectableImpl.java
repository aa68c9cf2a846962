/*
 * Wraps a plain string as a StringSelectable item. getString returns the public content field, and
 * a private flag tracks selection and stays false until it is set.
 */
package com.ixbezo.washsystem.listener.impl;

import com.ixbezo.washsystem.listener.StringSelectable;

public class StringSelectableImpl implements StringSelectable {
    public String content;
    private boolean selected;

    @Override
    public String getString() {
        return content;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Joins a display string with a selected flag; MultiClick requires this for its items.
 */
package com.ixbezo.washsystem.listener;

public interface StringSelectable extends Stringable, Selectable {
    @Override
    boolean isSelected();
    @Override
    void setSelected(boolean selected);
}

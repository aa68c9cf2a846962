/*
 * Reads and writes a boolean selected flag, which the item click listeners set.
 */
package com.ixbezo.washsystem.listener;

public interface Selectable {
    boolean isSelected();
    void setSelected(boolean selected);
}

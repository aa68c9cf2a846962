/*
 * Adds a readable and writable selected flag to the library's StringableExt2 contract.
 */
package com.ixbezo.washsystem.listener;

import org.angmarch.views.Stringext.StringableExt2;

public interface StringSelectableExt extends StringableExt2 {
    boolean isSelected();
    void setSelected(boolean selected);
}

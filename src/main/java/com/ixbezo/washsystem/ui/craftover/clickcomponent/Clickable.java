/*
 * Lets an item record and report whether it has been clicked.
 */
package com.ixbezo.washsystem.ui.craftover.clickcomponent;

public interface Clickable {
    void setHasClick(boolean hasClicked);
    boolean hasClicked();
}

/*
 * Reads and writes a boolean checked flag on the implementing item.
 */
package com.ixbezo.washsystem.listener;

public interface ShaXiCheckable {
    boolean isChecked();

    void setChecked(boolean checked);
}

/*
 * Wraps one label string, fixed at construction and never reassigned.
 */
package com.ixbezo.washsystem.ui.base;

public final class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}

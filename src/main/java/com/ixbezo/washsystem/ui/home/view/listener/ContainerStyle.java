/*
 * Holds the margins and minimum height for each text's container as public mutable fields, so
 * callers may change values after creation.
 */
package com.ixbezo.washsystem.ui.home.view.listener;

public class ContainerStyle {
    private ContainerStyle(int marginLeft, int marginRight, int marginTop, int marginBottom, int minHeight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.minHeight = minHeight;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; arguments map to
     * fields in the same order, with no checks.
     */
    public static ContainerStyle maker(int marginLeft, int marginRight, int marginTop, int marginBottom, int minHeight) {
        return new ContainerStyle(marginLeft, marginRight, marginTop, marginBottom, minHeight);
    }

    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int minHeight;
}

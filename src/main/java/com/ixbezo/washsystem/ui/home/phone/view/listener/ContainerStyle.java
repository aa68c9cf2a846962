/*
 * Mutable holder for four margins and a minimum height that describe a container's layout.
 * Instances come only from the static maker because the constructor is private, but every field
 * stays public and can be reassigned after creation.
 */
package com.ixbezo.washsystem.ui.home.phone.view.listener;

public class ContainerStyle {
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int minHeight;


    private ContainerStyle(int marginLeft, int marginRight, int marginTop, int marginBottom, int minHeight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.minHeight = minHeight;
    }

    public static ContainerStyle maker(int marginLeft, int marginRight, int marginTop, int marginBottom, int minHeight) {

        return new ContainerStyle(marginLeft, marginRight, marginTop, marginBottom, minHeight);
    }
}

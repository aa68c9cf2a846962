/*
 * Tab description holding a label and two drawable resource ids, one for the normal look and one
 * for the selected look. The constructor sets all three together, and setters can change each one
 * later.
 */
package com.ixbezo.washsystem.entity;

import androidx.annotation.DrawableRes;

public class TabBean {

    @DrawableRes
    private int resID_normal;
    @DrawableRes
    private int resID_selected;
    private String text;

    public int getResID_normal() {
        return resID_normal;
    }

    public void setResID_normal(@DrawableRes int resID_normal) {
        this.resID_normal = resID_normal;
    }

    public int getResID_selected() {
        return resID_selected;
    }

    public void setResID_selected(@DrawableRes int resID_selected) {
        this.resID_selected = resID_selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TabBean(String text, @DrawableRes int resID_normal, @DrawableRes int resID_selected) {
        this.text = text;
        this.resID_normal = resID_normal;
        this.resID_selected = resID_selected;
    }
}

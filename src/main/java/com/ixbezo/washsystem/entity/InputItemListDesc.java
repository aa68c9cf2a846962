/*
 * List row model with a styled main text, an optional styled description, a background colour and
 * an add-button flag. The item type picks the adapter layout. Each constructor sets bgColor to
 * ThemeValues.selectedBackground, and the static makers call a constructor and then override the
 * desc or bgColor fields.
 */
package com.ixbezo.washsystem.entity;

import app.util3.ThemeValues;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InputItemListDesc implements MultiItemEntity {
    public SpannableString span;

    /**
     * Set only by the deprecated itemMaker overload; it stays null otherwise.
     */
    public SpannableString desc = null;

    public int bgColor;

    public boolean showAddBtn;

    /**
     * Item type 3 with no add button.
     */
    public InputItemListDesc(SpannableString span) {
        this.span = span;
        this.itemType = 3;
        this.bgColor = ThemeValues.selectedBackground;
        this.showAddBtn = false;
    }

    /**
     * The only constructor that takes the add-button flag.
     */
    public InputItemListDesc(SpannableString span,boolean showButton,int itemType)
    {
        this.span = span;
        this.itemType = itemType;
        this.bgColor = ThemeValues.selectedBackground;
        this.showAddBtn = showButton;
    }

    /**
     * Like the first constructor but with a given item type; showAddBtn is false.
     */
    public InputItemListDesc(SpannableString span, int itemType) {
        this.span = span;
        this.itemType = itemType;
        this.bgColor = ThemeValues.selectedBackground;
        this.showAddBtn = false;
    }

    public static InputItemListDesc itemMaker(SpannableString span) {
        return new InputItemListDesc(span);
    }

    /**
     * The only maker that can turn on the add button.
     */
    public static InputItemListDesc makerWithButtonFlag(SpannableString span, boolean showButton, int itemType) {
        return new InputItemListDesc(span, showButton, itemType);
    }

    public static InputItemListDesc itemMaker(SpannableString span, int itemType) {
        return new InputItemListDesc(span, itemType);
    }

    @Deprecated
    public static InputItemListDesc itemMaker(SpannableString span, SpannableString desc, int itemType) {
        InputItemListDesc i = new InputItemListDesc(span, itemType);
        i.desc = desc;
        return i;
    }

    /**
     * Overrides the theme background given by the constructor with bgColor.
     */
    public static InputItemListDesc itemMaker(SpannableString span, int itemType, int bgColor) {
        InputItemListDesc i = new InputItemListDesc(span, itemType);
        i.bgColor = bgColor;
        return i;
    }

    /**
     * Read by getItemType; each constructor sets it.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}

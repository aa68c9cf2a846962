/*
 * Names palette colors by row state. Many fields are aliases copied from a few bases (selected,
 * unselected, text, background), so different naming styles resolve to the same int. Reading any
 * field initializes AppColors first, which needs its context to be ready.
 */
package com.ixbezo.washsystem.util;

/**
 * Resolved colors for the states of list rows and their text: selected, normal, disabled, to do,
 * in progress, and the page background.
 */
public final class ColorRes {
    /**
     * Every selected alias below copies this value, so changing the base recolors all five aliases
     * together.
     */
    public static final int colorSelected = AppColors.se_juse;
    public static final int selectedColor = colorSelected;
    public static final int SELECTED_COLOR = colorSelected;
    public static final int selectedTextColor = colorSelected;
    public static final int SELECTED_TEXT_COLOR = colorSelected;
    public static final int textSelected = colorSelected;

    /**
     * Unselected rows and their text share se_graydark through the five aliases that follow.
     */
    public static final int colorUnselected = AppColors.se_graydark;
    public static final int normalColor = colorUnselected;
    public static final int NORMAL_COLOR = colorUnselected;
    public static final int normalTextColor = colorUnselected;
    public static final int UNSELECTED_TEXT_COLOR = colorUnselected;
    public static final int textNormal = colorUnselected;

    public static final int colorDisabled = AppColors.se_graylight;
    public static final int border = AppColors.se_b;

    public static final int colorText = AppColors.se_hei;
    public static final int text = colorText;
    public static final int TEXT_COLOR = colorText;

    /**
     * To-do items use se_google_red and in-progress items use blue_text.
     */
    public static final int todoColor = AppColors.se_google_red;
    public static final int doingColor = AppColors.blue_text;

    /**
     * The background is read straight from resources with AppColors.getColor instead of a palette
     * field.
     */
    public static final int bgPage = AppColors.getColor(com.ixbezo.washsystem.R.color.backgroundColor);
    public static final int BACKGROUND_COLOR = bgPage;

    private ColorRes() {
    }
}

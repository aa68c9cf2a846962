/*
 * Holds the app palette as resolved color ints in static final fields, each read once through
 * getColor when the class is first loaded. getColor resolves a resource id with the context kept
 * by ContextKeeper, so that context must be in place before any field here or in ColorRes is read.
 * color is a plain alias of getColor.
 */
package com.ixbezo.washsystem.util;

import com.ixbezo.washsystem.R;

/**
 * Resolved color values of the app's palette, read once from the resources.
 */
public final class AppColors {
    /**
     * These run in declaration order at class initialization. Because they are final, a later
     * configuration or theme change does not update them.
     */
    public static final int se_hei = getColor(R.color.se_hei);
    public static final int se_juse = getColor(R.color.se_juse);
    public static final int se_graydark = getColor(R.color.se_graydark);
    public static final int se_graylight = getColor(R.color.se_graylight);
    public static final int se_bai = getColor(R.color.se_bai);
    public static final int se_white = getColor(R.color.se_white);
    public static final int se_qianhui = getColor(R.color.se_qianhui);
    public static final int se_a = getColor(R.color.se_a);
    public static final int se_b = getColor(R.color.se_b);
    public static final int se_btn_y = getColor(R.color.se_btn_y);
    public static final int se_google_red = getColor(R.color.se_google_red);
    public static final int blue_text = getColor(R.color.blue_text);
    public static final int super_light_gray = getColor(R.color.super_light_gray);
    public static final int btn_green_noraml = getColor(R.color.btn_green_noraml);
    public static final int bg_cash = getColor(R.color.bg_cash);

    private AppColors() {
    }

    public static int getColor(int colorRes) {
        // The one-argument Resources.getColor applies no theme to the color.
        return ContextKeeper.getContext().getResources().getColor(colorRes);
    }

    public static int color(int colorRes) {
        return getColor(colorRes);
    }
}

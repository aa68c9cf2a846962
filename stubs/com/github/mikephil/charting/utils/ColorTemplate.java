// Stand-in for the unserved library com.github.mikephil.charting: ready-made colour lists for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    /**
     * These palettes and the holo blue below use colours close to, but not equal to, the library's
     * own values.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(186, 230, 150), Color.rgb(250, 236, 150), Color.rgb(250, 200, 140),
            Color.rgb(150, 220, 245), Color.rgb(245, 150, 165)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(214, 86, 130), Color.rgb(250, 150, 60), Color.rgb(245, 205, 90),
            Color.rgb(110, 200, 175), Color.rgb(60, 170, 150)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 50, 70), Color.rgb(250, 100, 10), Color.rgb(245, 195, 10),
            Color.rgb(100, 150, 40), Color.rgb(50, 140, 200)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 235, 240), Color.rgb(150, 210, 220), Color.rgb(120, 190, 200),
            Color.rgb(110, 160, 175), Color.rgb(40, 100, 120)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 40, 100), Color.rgb(50, 80, 120), Color.rgb(100, 125, 150),
            Color.rgb(135, 150, 140), Color.rgb(175, 140, 140)
    };

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(50, 180, 230);
    }
}

/*
 * Settings for a multi-text view: the horizontal gap, the column count, and a flag for hiding the
 * background when there is no text. The private constructor means instances are created only
 * through maker.
 */
package com.ixbezo.washsystem.ui.home.phone.view.listener;

public class MultiTextConfig {
    public int hGap;
    public int column;
    public boolean doNotShowBackgroudWhenNoText;


    private MultiTextConfig(int hGap, int column, boolean doNotShowBackgroudWhenNoText) {
        this.hGap = hGap;
        this.column = column;
        this.doNotShowBackgroudWhenNoText=doNotShowBackgroudWhenNoText;
    }

    public static MultiTextConfig maker(int hGap, int column,
                                        boolean doNotShowBackgroudWhenNoText) {

        return new MultiTextConfig(hGap, column,doNotShowBackgroudWhenNoText);
    }
}

/*
 * Holds layout options for showing several texts: how many per row, the horizontal gap, and
 * whether an empty text hides the selected background.
 */
package com.ixbezo.washsystem.ui.home.view.listener;

public class MultiTextConfig {
    //一行几个
    public int column;
    public int hGap;
    //没值时不显示选中的背景颜色
    public boolean doNotShowBackgroudWhenNoText;

    private MultiTextConfig(int hGap, int column, boolean doNotShowBackgroudWhenNoText) {
        this.hGap = hGap;
        this.column = column;
        this.doNotShowBackgroudWhenNoText = doNotShowBackgroudWhenNoText;
    }

    /**
     * The factory takes hGap before column, which is the reverse of the field order above; values
     * are stored unchecked.
     */
    public static MultiTextConfig maker(int hGap, int column, boolean doNotShowBackgroudWhenNoText) {
        return new MultiTextConfig(hGap, column, doNotShowBackgroudWhenNoText);
    }
}

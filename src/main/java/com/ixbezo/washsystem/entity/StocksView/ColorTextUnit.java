package com.ixbezo.washsystem.entity.StocksView;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * A piece of text with its foreground (cf) and background (cb) colors as "#rrggbb" strings, its
 * size and weight, and the character offsets it ends up at in the joined text.
 */
public class ColorTextUnit {
    public String txt;
    public String cf;
    public String cb;
    public int textSize;
    public boolean bold;

    private int startIndex;
    private int endIndex;

    /** The foreground color, black when none is given. */
    public int getCfInt() {
        return TextUtils.isEmpty(cf) ? Color.BLACK : Color.parseColor(cf);
    }

    /** The background color, transparent when none is given. */
    public int getCbInt() {
        return TextUtils.isEmpty(cb) ? Color.TRANSPARENT : Color.parseColor(cb);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}

/*
 * Marks a range with a colour. -1 in `start` or `end` means that edge is not yet set.
 */
package com.ixbezo.washsystem.entity.StocksView;

public class ColorTextGroup {
    public int start = -1;
    public int end = -1;
    /**
     * True once `end` holds anything other than -1, whatever `start` is.
     */
    public boolean over() {
        return end != -1;
    }
    public int color;
}

package com.ixbezo.washsystem.util.spanutil;

/**
 * A run of consecutive text units sharing one text size (or one style flag): the indices of its
 * first and last unit, end staying -1 while the run is open.
 */
public class SizeTextGroup {
    public int start = -1;
    public int end = -1;
    public int textSize;

    public boolean over() {
        return end != -1;
    }
}

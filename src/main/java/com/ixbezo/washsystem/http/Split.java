/*
 * Two checks: whether an item is added to a split, and whether the splitter is enabled.
 */
package com.ixbezo.washsystem.http;

public interface Split<T> {
    boolean isAddToSplit(T t);

    boolean isSliterEnabled();
}

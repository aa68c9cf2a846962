/*
 * One-method contract reporting whether an item should accept clicks.
 */
package com.quatatia;

public interface ItemClickable {
    boolean isItemClickable();
}

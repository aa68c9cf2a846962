/*
 * Declares a one-method interface for items that show themselves as a string.
 */
package com.ixbezo.washsystem.model;

public interface ListItem2 {
    String getString();
}

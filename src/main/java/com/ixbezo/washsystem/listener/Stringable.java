/*
 * Gives one string form of the implementing object; StringSelectable builds on it.
 */
package com.ixbezo.washsystem.listener;

public interface Stringable {
    String getString();
}

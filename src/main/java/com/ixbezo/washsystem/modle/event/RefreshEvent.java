/*
 * Plain holder pairing a string tag with an int index.
 */
package com.ixbezo.washsystem.modle.event;

public class RefreshEvent {
    public String tag;
    public int index;
}

/*
 * Plain holder pairing an untyped data object with a string tag.
 */
package com.ixbezo.washsystem.modle.event;

public class WaitRefureshEvent {
    public Object data;
    public String tag;

}

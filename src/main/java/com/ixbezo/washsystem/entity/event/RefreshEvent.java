/*
 * Plain event payload that pairs a string tag with an integer index and has no behavior.
 */
package com.ixbezo.washsystem.entity.event;

public class RefreshEvent
{
    public String tag;
    public int index;
}

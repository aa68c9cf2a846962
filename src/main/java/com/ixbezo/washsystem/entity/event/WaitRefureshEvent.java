/*
 * Plain event payload that pairs a string tag with an untyped data object.
 */
package com.ixbezo.washsystem.entity.event;

public class WaitRefureshEvent
{
    public String tag;
    public Object data;
}

/*
 * Selectable task detail row of short-named fields; getString gives null, so no display text comes
 * from it.
 */
package com.ixbezo.washsystem.entity;

public class GetToDoTaskDetail extends BaseSeletable {
    public String tNo;
    public String cNo;
    public String cName;
    public int qty;

    @Override
    public String getString() {
        return null;
    }
}

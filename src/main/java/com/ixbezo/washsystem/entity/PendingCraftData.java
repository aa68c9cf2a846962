/*
 * Pending quantity for one process code and name, listed as a selectable item whose getString
 * gives null.
 */
package com.ixbezo.washsystem.entity;

public class PendingCraftData extends BaseSeletable {
    public String craftCode;
    public String craftCodeName;
    public int quantity;
    @Override
    public String getString() {
        return null;
    }

}

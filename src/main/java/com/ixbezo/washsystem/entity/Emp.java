/*
 * Holds one employee's craft, duty, id, name, and normal and rework quantities. getString returns
 * null, so it has no display label.
 */
package com.ixbezo.washsystem.entity;

public class Emp extends BaseSeletable {

    public int NormalQty;
    public String craft;
    public String duty;
    public int eId;
    public String eName;
    public int ReworkQty;

    @Override
    public String getString() {
        return null;
    }
}

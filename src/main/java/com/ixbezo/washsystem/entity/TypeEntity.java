/*
 * A named type choice; typeName starts as an empty string, so getString gives empty text rather
 * than null until the field is set.
 */
package com.ixbezo.washsystem.entity;

public class TypeEntity extends BaseSeletable {
    public String typeName = "";
    public int typeId;

    @Override
    public String getString() {
        return typeName;
    }
}

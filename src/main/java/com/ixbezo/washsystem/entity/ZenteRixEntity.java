/*
 * Selectable record whose display string is styleName followed directly by craftCodeName, with no
 * separator between them.
 */
package com.ixbezo.washsystem.entity;

public class ZenteRixEntity extends BaseSeletable {
    public String styleName;
    public String craftCodeName;
    public String relationGUID;
    public int Quantity;

    @Override
    public String getString() {
        return styleName + craftCodeName;
    }
}

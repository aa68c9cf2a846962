/*
 * Department choice with a name and a code; getString returns null, so it gives no display text.
 */
package com.ixbezo.washsystem.entity;

public class DepartmentModel extends BaseSeletable {
    public String craftName;
    public String craftCode;

    @Override
    public String getString() {
        return null;
    }
}

/*
 * Models one child activity entry under a DynamicTack, with employee, craft, time and picture
 * text; getString returns null.
 */
package com.ixbezo.washsystem.entity.dynamictack;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class DynamicTackSon extends BaseSeletable {
    public String employeeName;
    public String craftName;
    public String dynamics;
    public String addTime;
    public String pics;

    @Override
    public String getString() {
        return null;
    }
}

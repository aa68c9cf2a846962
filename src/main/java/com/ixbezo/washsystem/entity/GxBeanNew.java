/*
 * Selectable craft row whose display text is its craftCodeNameList value.
 */
package com.ixbezo.washsystem.entity;

public class GxBeanNew extends BaseSeletable {
    public String craftCodeNameList;
    public String craftTitle;
    public String EmployeeID;
    public int colorFlag;

    @Override
    public String getString() {
        return craftCodeNameList;
    }
}

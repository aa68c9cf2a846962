/*
 * Holds a factory's picture, flag, name and area. getString returns null, so it gives no label.
 */
package com.ixbezo.washsystem.entity;

public class FactoryModel extends BaseSeletable{

    public String fPic;
    public int fFlag;
    public String fName;
    public String area;


    @Override
    public String getString() {
        return null;
    }
}

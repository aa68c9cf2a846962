package com.ixbezo.washsystem.entity;

/**
 * Base for selectable summary rows. tv5 returns an empty string for any subclass that does not
 * override it.
 */
public abstract class ProductClientEmpModel extends BaseSeletable implements ProductClientEmp{

    public String tv5(){
        return "";
    }
}

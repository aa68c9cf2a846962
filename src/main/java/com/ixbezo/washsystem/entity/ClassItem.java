/*
 * Class option for spinners: holds ID, validity flag and name, shows ClassName as its text, and
 * can be copied shallowly.
 */
package com.ixbezo.washsystem.entity;

import spinner.NiceSpinnerItem;

public class ClassItem extends BaseSeletable implements NiceSpinnerItem, spinner.SpinnerItem, Cloneable {
    public int ID;
    public int isValid;
    public String ClassName;

    public String getClassName() {
        return ClassName;
    }

    public int getID() {
        return ID;
    }

    public int getIsValid()
    {
        return isValid;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    /**
     * The spinner displays this value, so a null ClassName shows as null.
     */
    @Override
    public String getString() {
        return ClassName;
    }

    /**
     * A shallow copy is enough because every field is a primitive or an immutable String. Any
     * exception is printed and null is returned.
     */
    @Override
    public ClassItem clone() {
        ClassItem entity = null;
        try {
            entity = (ClassItem) super.clone();
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

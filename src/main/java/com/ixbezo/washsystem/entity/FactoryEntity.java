/*
 * Holds a factory's guid and name and shows the name as its label. clone returns super.clone()
 * cast to this type, or null if cloning is refused.
 */
package com.ixbezo.washsystem.entity;

public class FactoryEntity extends BaseSeletable implements Cloneable{
    public String factoryGuid;
    public String factoryName;

    @Override
    public String getString() {
        return factoryName;
    }

    @Override
    public FactoryEntity clone(){
        try {
            return (FactoryEntity)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}

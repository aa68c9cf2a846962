/*
 * Adds a typed list to IdTagEntity; the constructor leaves that list null.
 */
package com.ixbezo.washsystem.entity.sample;

import java.util.ArrayList;

public class IdTagEntityWithList<T> extends IdTagEntity {
    /**
     * The list takes no part in the inherited equals. That method's getClass check also keeps
     * these objects from ever equalling a plain IdTagEntity.
     */
    public ArrayList<T> list;
    public IdTagEntityWithList(String id, String desc) {
        super(id, desc);
    }
}

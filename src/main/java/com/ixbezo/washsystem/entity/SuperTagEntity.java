/*
 * IdTagEntity with an attached list that the constructor always creates empty, so getList returns
 * a non-null list unless the public field is reassigned.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

//a tag entity with a list
public class SuperTagEntity<T> extends IdTagEntity {
    public ArrayList<T> list;

    public SuperTagEntity(String code, String name) {
        super(code, name);
        list = new ArrayList<>();
    }

    public ArrayList<T> getList() {
        return list;
    }
}

/*
 * Paged list payload of T items plus a list of group rows of type K.
 */
package com.ixbezo.washsystem.entity.base;

import java.util.ArrayList;

public class BaseSimpleListGroupData<T, K> {
    public ArrayList<T> list;
    public int Total;
    public int maxId;
    public int version;
    public ArrayList<K> groupList;
}

package com.ixbezo.washsystem.entity.base;

import java.util.ArrayList;

/**
 * Paged list payload of T items that also carries an id beside the counters.
 */
public class NewBaseSimpleListData<T> {
    public ArrayList<T> list;
    public int Total;
    public int maxId;
    public int version;
    public int id;
}

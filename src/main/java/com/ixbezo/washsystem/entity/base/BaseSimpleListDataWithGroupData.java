package com.ixbezo.washsystem.entity.base;

import app.annotation.Alias;

import java.util.ArrayList;

public class BaseSimpleListDataWithGroupData<T, K, V> {
    @Alias(value = "list", alternate = "WorkList")
    public ArrayList<T> list;
    public int Total;
    @Deprecated
    public int maxId;
    @Deprecated
    public int version;
    public ArrayList<K> groupList;
    public ArrayList<V> sumInfo;
}

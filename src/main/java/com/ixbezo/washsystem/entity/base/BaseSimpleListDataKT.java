package com.ixbezo.washsystem.entity.base;

import app.annotation.Alias;

import java.util.ArrayList;

public class BaseSimpleListDataKT<T, K> {
    @Alias(value = "list", alternate = "WorkList")
    public ArrayList<T> list;
    public ArrayList<K> detail;
    public int Total;
    @Deprecated
    public int maxId;
    @Deprecated
    public int version;
}

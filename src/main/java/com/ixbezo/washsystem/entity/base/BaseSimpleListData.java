package com.ixbezo.washsystem.entity.base;

import app.annotation.Alias;

import java.util.ArrayList;

public class BaseSimpleListData<T> {
    @Alias(value = "list", alternate = {"WorkList", "mainlist"})
    public ArrayList<T> list;
    public ArrayList<T> detail;
    @Alias(value = "Total", alternate = {"sumInfo", "total"})
    public int Total;
    @Deprecated
    public int maxId;
    @Deprecated
    public int version;
}

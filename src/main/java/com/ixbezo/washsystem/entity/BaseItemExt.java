/*
 * Sectioned list node whose label is a ListItemText kept as given, with children of type T.
 */
package com.ixbezo.washsystem.entity;

import listitem.ListItemText;

import java.util.ArrayList;

public class BaseItemExt<T> {
    public static final int SECTION = 1;
    public static final int ITEM = 0;

    public boolean isShow;
    public int type;
    public ListItemText text;
    public int indexInList;
    public ArrayList<T> list;

    /**
     * Raw-typed and not set by the constructor, so it stays null until assigned.
     */
    public BaseItemExt parent;

    public String taskNo;

    public BaseItemExt(int type, ListItemText text, ArrayList<T> childs, int indexInList) {
        this.indexInList = indexInList;
        this.type = type;
        this.text = text;
        list = childs;
    }
}

/*
 * Sectioned list node labelled by a TitledContent, holding children of type T and an optional
 * parent node.
 */
package com.ixbezo.washsystem.entity;

import app.resource.TitledContent;

import java.util.ArrayList;

public class BaseItemProcessableExt<T> {
    public static final int SECTION = 1;
    public static final int ITEM = 0;

    public boolean isShow;
    public int type;
    public TitledContent text;
    public int indexInList;
    public ArrayList<T> list;

    /**
     * Null after the four-argument constructor; only the five-argument one sets it.
     */
    public BaseItemProcessableExt parent;

    public BaseItemProcessableExt(int type, TitledContent text, ArrayList<T> childs, int indexInList) {
        this.indexInList = indexInList;
        this.type = type;
        this.text = text;
        list = childs;
    }
    /**
     * Same as the first constructor, plus the parent link.
     */
    public BaseItemProcessableExt(int type, TitledContent text, ArrayList<T> childs, BaseItemProcessableExt parent, int indexInList) {
        this.indexInList = indexInList;
        this.type = type;
        this.text = text;
        list = childs;
        this.parent = parent;
    }
}

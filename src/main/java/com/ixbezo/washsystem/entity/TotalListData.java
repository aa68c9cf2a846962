/*
 * Pairs a total count with one list of items of type T; getString returns null, so the object has
 * no display text of its own.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

/**
 * 包含了总数的列表
 */
public class TotalListData <T> extends BaseSeletable {
    public int total;
    public ArrayList<T> list;

    @Override
    public String getString() {
        return null;
    }
}

package com.ixbezo.washsystem.entity.base;

import java.util.ArrayList;

/**
 * Minimal payload holding only a list of T items.
 */
public class ListData<T> {
    public ArrayList<T> list;
}

/*
 * A generic storage payload: a list of rows of type T plus a SumInfo total.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class StorageData<T> {
    public ArrayList<T> list;
    public SumInfo sumInfo;
}

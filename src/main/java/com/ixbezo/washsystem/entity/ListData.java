/*
 * Generic page of rows together with a SumInfo2 summary.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class ListData<T> {

    public SumInfo2 sumInfo;
    public ArrayList<T> list;
}

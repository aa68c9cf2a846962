/*
 * Payload of `BaseStorage`: one `BaseStorageList` per entry in `list`, plus a `SumInfo2` summary.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class BaseStorageData<T> {
    public ArrayList<BaseStorageList<T>> list;
    public SumInfo2 sumInfo;
}

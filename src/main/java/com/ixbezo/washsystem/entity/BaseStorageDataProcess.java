/*
 * Payload of `BaseStorageProcess`. It has the same shape as `BaseStorageData`, but its entries are
 * `BaseStorageListProcess` objects.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class BaseStorageDataProcess<T> {

    public ArrayList<BaseStorageListProcess<T>> list;

    public SumInfo2 sumInfo;

}

package com.ixbezo.washsystem.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Paged list payload that also carries group rows of type K and summary rows of type V; Gson reads
 * the main items from list or WorkList.
 */
public class BaseSimpleListDataWithGroupData<T, K, V> {
    @SerializedName(value = "list", alternate = "WorkList")
    public ArrayList<T> list;
    public int Total;
    @Deprecated
    public int maxId;
    @Deprecated
    public int version;
    public ArrayList<K> groupList;
    public ArrayList<V> sumInfo;
}

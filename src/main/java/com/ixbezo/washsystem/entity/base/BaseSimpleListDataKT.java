package com.ixbezo.washsystem.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Paged list payload with a separate element type K for detail rows; Gson reads the main items
 * from list or WorkList.
 */
public class BaseSimpleListDataKT<T, K> {
    @SerializedName(value = "list", alternate = "WorkList")
    public ArrayList<T> list;
    public ArrayList<K> detail;
    public int Total;
    @Deprecated
    public int maxId;
    @Deprecated
    public int version;
}

package com.ixbezo.washsystem.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Paged list payload read by Gson. Items come from list, WorkList or mainlist, and the count from
 * Total, sumInfo or total, so several response shapes map onto this one class.
 */
public class BaseSimpleListData<T> {
    @SerializedName(value = "list", alternate = {"WorkList", "mainlist"})
    public ArrayList<T> list;
    public ArrayList<T> detail;
    @SerializedName(value = "Total", alternate = {"sumInfo", "total"})
    public int Total;
    @Deprecated
    public int maxId;
    @Deprecated
    public int version;
}

/*
 * Generic Gson container whose row list is read from either a dt or a list JSON key.
 */
package com.ixbezo.washsystem.entity.empsubmit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageLizeData<T>
{
    @SerializedName(value = "dt", alternate = { "list" })
    public ArrayList<T> dt;
}

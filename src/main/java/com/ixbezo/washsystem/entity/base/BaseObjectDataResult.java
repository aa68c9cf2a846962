package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper whose payload, of any type T, is read by Gson from either a data key or a list
 * key.
 */
public class BaseObjectDataResult<T> extends BaseResult {
    @SerializedName(value = "data", alternate = {"list"})
    public T data;
}

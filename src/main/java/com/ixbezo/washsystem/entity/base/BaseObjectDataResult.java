package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

import app.annotation.Alias;

public class BaseObjectDataResult<T> extends BaseResult {
    @Alias(value = "data", alternate = {"list"})
    public T data;
}

package com.ixbezo.washsystem.entity;

public class BaseStorageProcess<T> extends BaseResult {
    public BaseStorageDataProcess<T> data;
}

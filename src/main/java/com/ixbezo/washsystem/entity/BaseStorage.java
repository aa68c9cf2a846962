/*
 * Typed response wrapper whose `data` holds per-client storage lists and a summary.
 */
package com.ixbezo.washsystem.entity;

public class BaseStorage<T> extends BaseResult {
    public BaseStorageData<T> data;
}

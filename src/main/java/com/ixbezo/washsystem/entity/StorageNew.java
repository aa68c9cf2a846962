/*
 * Result wrapper that adds a StorageData payload, typed by T, to what BaseResult carries.
 */
package com.ixbezo.washsystem.entity;

public class StorageNew<T> extends BaseResult {
    public StorageData<T> data;
}

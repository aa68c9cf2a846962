/*
 * Wraps a BaseResult around a storage payload whose list holds StorageList rows.
 */
package com.ixbezo.washsystem.entity;

public class Storage extends BaseResult {
    public StorageData<StorageList> data;

}

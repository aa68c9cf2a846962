package com.ixbezo.washsystem.entity.base;

/**
 * List payload whose list field is a single value of any type T, alongside the paging counters.
 */
public class CostResultSimpleListData<T> {
    public T list;
    public int maxId;
    public int Total;
    public int version;
}

/*
 * Carries two results of one call to the UI: a list of items and one input item. It is built only
 * through create, which stores both references as given.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

/**
 * 一次调用返回到ui上两种类型数据
 */
public class UiResult <K,T>{
    public ArrayList<K> items;
    public T inputItem;

    private UiResult(ArrayList<K> items,T inputItem){
        this.items = items;
        this.inputItem = inputItem;
    }

    public static <K,T> UiResult<K,T> create(ArrayList<K> k,T t){
        UiResult<K,T> result = new UiResult<>(k,t);
        return result;
    }
}

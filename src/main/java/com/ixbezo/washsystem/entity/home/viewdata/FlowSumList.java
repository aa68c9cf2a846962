/*
 * Generic public pair holding a list value of type K and a sum of type T.
 */
package com.ixbezo.washsystem.entity.home.viewdata;

public class FlowSumList<K,T> {
    public K list;
    public T sum;
}

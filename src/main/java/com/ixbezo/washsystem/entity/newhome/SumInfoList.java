/*
 * Pairs one summary value of type V with a list of K items.
 */
package com.ixbezo.washsystem.entity.newhome;

import java.util.ArrayList;

public class SumInfoList<K,V>
{
    public V sumInfo;

    public ArrayList<K> list;
}

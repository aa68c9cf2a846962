package com.ixbezo.washsystem.entity.base;

import java.util.ArrayList;

/**
 * Payload pairing two lists of different element types, stored in Table1 and Table2.
 */
public class MultiListDataEntity<K, T> {
    public ArrayList<K> Table1;
    public ArrayList<T> Table2;
}

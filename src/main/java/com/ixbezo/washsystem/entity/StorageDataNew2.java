/*
 * A storage payload with StorageListNew2 rows and a SumInfoNew total.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class StorageDataNew2 {
    public ArrayList<StorageListNew2> list;
    public SumInfoNew sumInfo;
}

/*
 * Result type carrying a list of BaseStorageTaskListDanQuery entries, each typed by T.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class BaseDriverQueryDanQuery<T> extends BaseResult {
    public ArrayList<BaseStorageTaskListDanQuery<T>> list;
}

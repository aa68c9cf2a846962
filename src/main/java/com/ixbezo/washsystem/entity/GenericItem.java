/*
 * Wraps a list of T together with its count, version and largest id.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class GenericItem<T>{

    public int count;
    public int version;
    public int maxId;
    public ArrayList<T> generic;

}

/*
 * Generic wrapper exposing one public list field whose element type the caller chooses.
 */
package com.ixbezo.washsystem.entity.home;

import java.util.ArrayList;

public class ObjectModelWithList<V> {
    public ArrayList<V> list;
}

/*
 * Generic two-list table payload whose element types are chosen by the caller through K and T.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class CostTableEntity<K,T>
{
    public ArrayList<K> Table; //代表工价明细
    public ArrayList<T> Table1; //代表外部成本价明细
}

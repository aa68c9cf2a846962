/*
 * Serializable page of CraftDataListEntityDefaultCloseNew rows with a row total and a quantity
 * total.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class CraftDateEntityDefaultCloseNew implements Serializable
{

    public List<CraftDataListEntityDefaultCloseNew> list;
    public int Total;
    public int TotalQuantity;
}

/*
 * Serializable page of CraftDataListEntityDefaultClose rows with a row total and a quantity total.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class CraftDateEntityDefaultClose implements Serializable
{

    public List<CraftDataListEntityDefaultClose> list;
    public int Total;
    public int TotalQuantity;
}

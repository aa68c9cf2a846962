/*
 * Serializable page of CraftDataListEntity rows with a row total and a quantity total.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class CraftDateEntity implements Serializable
{

    public List<CraftDataListEntity> list;
    public int Total;
    public int TotalQuantity;
}

/*
 * Holds a summary row: a quantity and a total record count.
 */
package com.ixbezo.washsystem.entity.dynamictack;

import java.io.Serializable;

public class DynamicTackGlistData implements Serializable {
    public DynamicTackGlistData() {
    }

    public int quantity;
    public int TotalRecords;
}

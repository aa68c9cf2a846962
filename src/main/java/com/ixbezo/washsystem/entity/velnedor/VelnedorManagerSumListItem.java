/*
 * Holds one line of the summary table. Quantity, price and amount are already stored as strings,
 * so the four columns return them unchanged. Item type 5 matches the header row.
 */
package com.ixbezo.washsystem.entity.velnedor;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.io.Serializable;

public class VelnedorManagerSumListItem implements Tablizable, Serializable
{
    public String itemName;
    public String itemContent;
    public int itemId;
    public String embQty;
    public String embPrice;
    public String embAmt;//金额

    @Override
    public String getColumn1()
    {
        return itemName;
    }

    @Override
    public String getColumn2()
    {
        return embQty;
    }

    @Override
    public String getColumn3()
    {
        return embPrice;
    }

    @Override
    public String getColumn4()
    {
        return embAmt;
    }

    @Override
    public int getItemType()
    {
        return 5;
    }
}

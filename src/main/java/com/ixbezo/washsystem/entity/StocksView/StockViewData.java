/*
 * Holds one stock response: item rows, per-client summary rows and a count field `rs`.
 */
package com.ixbezo.washsystem.entity.StocksView;

import java.util.ArrayList;

public class StockViewData {
    public ArrayList<ItemViewStockView> list;
    public ArrayList<SumItemStockView> sumlist;
    public int rs;
}

/*
 * Holds one craft's progress in a stock preview as an int quantity, total quantity and
 * whole-number percent, plus the craft's code and name; getString returns null.
 */
package com.ixbezo.washsystem.entity.stockspreview;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class StocksPreviewProcess extends BaseSeletable {
    public String CraftCodeName;
    public String CraftCode;
    public int quantity;
    public int totalQuantity;
    public int percent;

    @Override
    public String getString() {
        return null;
    }
}

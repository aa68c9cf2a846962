/*
 * Holds one receive record as a date string and an int quantity; getString returns null instead of
 * display text.
 */
package com.ixbezo.washsystem.entity.stockspreview;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class StocksPreviewReceive extends BaseSeletable {
    public String receivDate;
    public int quantity;

    @Override
    public String getString() {
        return null;
    }
}

/*
 * Holds one send record as a time string and an int count actually sent; getString returns null
 * instead of display text.
 */
package com.ixbezo.washsystem.entity.stockspreview;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class StocksPreviewSend extends BaseSeletable {
    public String SendTime;
    public int RealSend;

    @Override
    public String getString() {
        return null;
    }
}

/*
 * Holds one task row with int quantity, sent and balance counts, plus string client, style and
 * craft-style identifiers; getString returns null instead of display text.
 */
package com.ixbezo.washsystem.entity.stockspreview;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class StocksPreviewTask extends BaseSeletable {
    public int quantity;
    public int realSend;
    public int balance;
    public String SendCraftStyle;
    public String ClientGuid;
    public String ClientNo;
    public String ClientName;
    public String StyleName;

    @Override
    public String getString() {
        return null;
    }
}

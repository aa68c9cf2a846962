/*
 * Holds one stock preview row for a client and style, with every field, quantity columns included,
 * kept as a string; getString returns null instead of display text.
 */
package com.ixbezo.washsystem.entity.stockspreview;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class StocksPreview extends BaseSeletable {
    public String itemIndex;
    public String StyleGuid;
    public String clientGuid;
    public String clientNo;
    public String clientName;
    public String styleName;
    public String quantity;
    public String realSend;
    public String receQty;
    public String deliQty;
    public String balance;

    @Override
    public String getString() {
        return null;
    }
}

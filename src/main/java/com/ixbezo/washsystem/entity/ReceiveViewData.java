/*
 * Groups the quantity summaries and amount summaries in two lists; its own display text is null.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class ReceiveViewData extends BaseSeletable {
    public ArrayList<ReceiveViewQty> qty;
    public ArrayList<ReceiveViewAmt> amt;

    @Override
    public String getString() {
        return null;

    }
}

/*
 * Bundles a quantity list and an amount list. getString returns null.
 */
package com.ixbezo.washsystem.ui.receiveview.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class ReceiveViewData extends BaseSeletable {
    public ArrayList<ReceiveViewQty> qty;
    public ArrayList<ReceiveViewAmt> amt;

    @Override
    public String getString() {
        return null;
    }
}

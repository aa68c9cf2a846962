/*
 * Holds a date, a total and an item list. getString joins date and total with a newline, and a
 * null field prints as the text null.
 */
package com.ixbezo.washsystem.ui.receiveview.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class ReceiveViewAmt extends BaseSeletable {
    public String date;
    public String total;
    public ArrayList<ReceiveViewAmtItem> list;

    @Override
    public String getString() {
        return date + "\n" + total;
    }
}

/*
 * Holds a name, a quantity as text, and an int percent that Percentize exposes.
 */
package com.ixbezo.washsystem.ui.receiveview.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.receiveview.listener.Percentize;

public class ReceiveViewQtyItem extends BaseSeletable implements Percentize {
    public String cName;
    public String qty;

    @Override
    public String getString() {
        // String concatenation is used, so a null name or quantity appears as the text null.
        return cName + "\n" + qty;
    }

    public int percent;

    @Override
    public int getPercent() {
        return percent;
    }
}

/*
 * Holds a name, an amount as text, and an int percent that Percentize exposes.
 */
package com.ixbezo.washsystem.ui.receiveview.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.receiveview.listener.Percentize;

public class ReceiveViewAmtItem extends BaseSeletable implements Percentize {
    public String cName;
    public String amt;

    @Override
    public String getString() {
        // String concatenation is used, so a null name or amount appears as the text null.
        return cName + "\n" + amt;
    }

    public int percent;

    @Override
    public int getPercent() {
        return percent;
    }
}

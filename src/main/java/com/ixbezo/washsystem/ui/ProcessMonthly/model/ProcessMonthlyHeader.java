/*
 * Supplies the header row of a table as fixed labels read from string resources through the
 * context held by ContextKeeper. Each labelled cell joins two resource strings with a newline so
 * it shows on two lines, while columns 3 and 4 return null.
 */
package com.ixbezo.washsystem.ui.ProcessMonthly.model;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.util.ContextKeeper;

public class ProcessMonthlyHeader extends BaseSeletable implements Tablizable {
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getString() {
        // Builds the same text as getColumn1.
        return ContextKeeper.getContext().getString(R.string.client) + "\n" + ContextKeeper.getContext().getString(R.string.outputs);
    }

    @Override
    public String getColumn1() {
        return ContextKeeper.getContext().getString(R.string.client) + "\n" + ContextKeeper.getContext().getString(R.string.outputs);
    }

    @Override
    public String getColumn2() {
        // The yangbanshu and dahuoshu labels are stacked in this one cell.
        return ContextKeeper.getContext().getString(R.string.yangbanshu) + "\n" + ContextKeeper.getContext().getString(R.string.dahuoshu);
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
